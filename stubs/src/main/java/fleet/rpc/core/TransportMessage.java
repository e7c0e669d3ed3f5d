// Stand-in for the fleet RPC library's TransportMessage: only the members this project calls.
package fleet.rpc.core;

/** A message that the RPC layer hands to its transport or gets from it. */
public interface TransportMessage {
}

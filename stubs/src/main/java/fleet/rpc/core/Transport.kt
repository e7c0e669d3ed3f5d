// Stand-in for the fleet RPC library's Transport: only the members this project calls.
package fleet.rpc.core

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/** The two directions of an RPC connection. */
class Transport<T>(val outgoing: SendChannel<T>, val incoming: ReceiveChannel<T>)

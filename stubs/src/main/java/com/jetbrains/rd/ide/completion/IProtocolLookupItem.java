// Stand-in for the host's IProtocolLookupItem: only the members this project calls.
package com.jetbrains.rd.ide.completion;

/** A completion item that came over the protocol. */
public interface IProtocolLookupItem {
}

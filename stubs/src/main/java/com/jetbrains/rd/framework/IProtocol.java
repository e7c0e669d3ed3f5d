// Stand-in for the protocol library's (rd) IProtocol: only the members this project calls.
package com.jetbrains.rd.framework;

/** One end of a connection between the host's processes. */
public interface IProtocol {
  String getName();
}

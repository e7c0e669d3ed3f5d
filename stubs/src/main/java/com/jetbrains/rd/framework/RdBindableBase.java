// Stand-in for the protocol library's (rd) RdBindableBase: only the members this project calls.
package com.jetbrains.rd.framework;

/** A protocol model: once bound, it belongs to a protocol. */
public abstract class RdBindableBase {
  private volatile IProtocol protocol;

  public IProtocol getProtocol() {
    return protocol;
  }

  public void bind(IProtocol protocol) {
    this.protocol = protocol;
  }
}

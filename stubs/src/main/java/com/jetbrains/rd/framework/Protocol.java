// Stand-in for the protocol library's (rd) Protocol: only the members this project calls.
package com.jetbrains.rd.framework;

public class Protocol implements IProtocol {
  private final String name;

  public Protocol(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }
}

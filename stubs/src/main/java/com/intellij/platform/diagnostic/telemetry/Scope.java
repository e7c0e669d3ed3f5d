// Stand-in for the host's telemetry Scope: only the members this project calls.
package com.intellij.platform.diagnostic.telemetry;

/** A named part of the program whose metrics are kept together. */
public final class Scope {
  private final String name;

  public Scope(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}

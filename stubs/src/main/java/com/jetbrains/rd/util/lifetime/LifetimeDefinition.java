// Stand-in for the protocol library's (rd) LifetimeDefinition: only the members this project calls.
package com.jetbrains.rd.util.lifetime;

/** The side of a lifetime that may end it. */
public class LifetimeDefinition extends Lifetime {
  public Lifetime getLifetime() {
    return this;
  }

  public void terminate() {
    terminateLifetime();
  }
}

// Stand-in for the protocol library's (rd) LifetimeDefinition: only the members this project calls.
package com.jetbrains.rd.util.lifetime;

/** The side of a lifetime that may end it. */
public class LifetimeDefinition extends Lifetime {
  public LifetimeDefinition() {
  }

  /** A lifetime that ends with the parent. */
  public LifetimeDefinition(Lifetime parent) {
    if (!parent.onTerminationIfAlive(this::terminate)) terminate();
  }

  public Lifetime getLifetime() {
    return this;
  }

  /** The stand-in ends the lifetime at once whether or not its termination may be delayed. */
  public void terminate(boolean supportsTerminationUnderExecuting) {
    terminate();
  }

  public void terminate() {
    terminateLifetime();
  }
}

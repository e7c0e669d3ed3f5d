// Stand-in for the protocol library's (rd) SequentialLifetimes: only the members this project calls.
package com.jetbrains.rd.util.lifetime;

/** Nested lifetimes one after another: starting the next one ends the current one. */
public class SequentialLifetimes {
  private final Lifetime parent;
  private LifetimeDefinition current;

  public SequentialLifetimes(Lifetime parent) {
    this.parent = parent;
  }

  public LifetimeDefinition next() {
    terminateCurrent();
    LifetimeDefinition next = parent.createNested();
    synchronized (this) {
      current = next;
    }
    return next;
  }

  public void terminateCurrent() {
    LifetimeDefinition ending;
    synchronized (this) {
      ending = current;
      current = null;
    }
    if (ending != null) ending.terminate();
  }
}

// Stand-in for the host's Update: only the members this project calls.
package com.intellij.util.ui.update;

/** A task of a merging queue; tasks with equal identities merge into the latest. */
public abstract class Update implements Runnable {
  private final Object identity;

  protected Update(Object identity) {
    this.identity = identity;
  }

  public Object getIdentity() {
    return identity;
  }

  /** Whether this update, once run, makes the given one needless. */
  public boolean canEat(Update update) {
    return false;
  }

  public static Update create(Object identity, Runnable runnable) {
    return new Update(identity) {
      @Override
      public void run() {
        runnable.run();
      }
    };
  }
}

// Stand-in for the host's ActionCallback: only the members this project calls.
package com.intellij.openapi.util;

/** The outcome of an action: done or rejected. */
public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback(true);
  public static final ActionCallback REJECTED = new ActionCallback(false);

  private final boolean done;

  private ActionCallback(boolean done) {
    this.done = done;
  }

  public boolean isDone() {
    return done;
  }

  public boolean isRejected() {
    return !done;
  }
}

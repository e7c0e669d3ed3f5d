// Stand-in for the host's ActionCallback: only the members this project calls.
package com.intellij.openapi.util;

/** The outcome of an action that may finish later; DONE has finished. */
public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
}

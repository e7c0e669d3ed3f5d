// Stand-in for the host's ThreadingAssertions: only the members this project calls.
package com.intellij.util.concurrency;

public final class ThreadingAssertions {
  private ThreadingAssertions() { }

  /**
   * These check nothing here; the platform's assertEventDispatchThread throws off the event
   * dispatch thread.
   */
  public static void assertEventDispatchThread() { }

  public static void softAssertReadAccess() { }

  public static void assertReadAccess() { }
}

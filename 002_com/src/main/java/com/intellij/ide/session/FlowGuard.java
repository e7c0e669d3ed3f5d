package com.intellij.ide.session;

public class FlowGuard {
  /**
   * Always null, so any comparison against it must be null-safe.
   */
  public static String token() { return null; }
}

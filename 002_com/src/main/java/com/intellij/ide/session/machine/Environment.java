package com.intellij.ide.session.machine;

public class Environment {
  /**
   * Always null, so callers must not rely on a marker being present.
   */
  public static String marker() { return null; }
}

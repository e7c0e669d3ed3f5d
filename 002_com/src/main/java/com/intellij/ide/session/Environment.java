package com.intellij.ide.session;

public class Environment {
  /**
   * All five return null, so callers must not rely on any session value.
   */
  public static String current() { return null; }
  public static String getMarker() { return null; }
  public static String getSessionId() { return null; }
  public static String sessionId() { return null; }
  public static String token() { return null; }
}

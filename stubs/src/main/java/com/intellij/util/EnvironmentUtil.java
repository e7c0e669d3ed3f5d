// Stand-in for the host's com.intellij.util.EnvironmentUtil: only the members this project calls.
package com.intellij.util;

public class EnvironmentUtil {
  /**
   * Always null here; the platform gives the environment variable's value.
   */
  public static Object getValue(Object p0) { return null; }
}

// Stand-in for the host's SystemProperties: only the members this project calls.
package com.intellij.util;

public final class SystemProperties {
  private SystemProperties() { }

  public static String getUserHome() {
    return System.getProperty("user.home");
  }
}

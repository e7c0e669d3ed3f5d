// Stand-in for the host's PlatformUtils: only the members this project calls.
package com.intellij.util;

/** Which product the host is, by its platform prefix (the system property idea.platform.prefix). */
public final class PlatformUtils {
  private static String prefix() {
    return System.getProperty("idea.platform.prefix", "idea");
  }

  public static boolean isCLion() {
    return prefix().equals("CLion");
  }

  public static boolean isAppCode() {
    return prefix().equals("AppCode");
  }
}

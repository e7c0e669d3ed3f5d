// Stand-in for the host's SystemInfoRt: only the members this project calls.
package com.intellij.openapi.util;

public final class SystemInfoRt {
  public static final boolean isWindows = SystemInfo.isWindows;
  public static final boolean isUnix = SystemInfo.isUnix;
  public static final boolean isMac = SystemInfo.isMac;
}

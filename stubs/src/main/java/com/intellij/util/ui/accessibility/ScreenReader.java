// Stand-in for the host's ScreenReader: only the members this project calls.
package com.intellij.util.ui.accessibility;

public final class ScreenReader {
  /** True where a screen reader is in use: the system property {@code ide.support.screenreader}. */
  public static boolean isActive() {
    return Boolean.getBoolean("ide.support.screenreader");
  }
}

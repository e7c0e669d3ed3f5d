package com.intellij.ide.license.ui;

/** Static flags that only steer the callers' flow; the obfuscated code reads them by number. Here they stay off. */
public class FeatureFlags<T> {
  /**
   * Each returns a constant false with no state behind it, so none can be switched on.
   */
  public static boolean isActive() { return false; }
  public static boolean isEnabled() { return false; }
  public static boolean isUiEnabled() { return false; }
}

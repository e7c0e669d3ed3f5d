package com.intellij.ide.license.ui;

public class FeatureFlags<T> {
  public static boolean isActive() { return false; }
  public static boolean isEnabled() { return false; }
  public static boolean isUiEnabled() { return false; }
  public FeatureFlags(long p0, Object p1) {}
  public void onStateUpdate(long p0) {}
}

package com.intellij.ide.license.ui;

public class NotificationBanner {
  public static void applyStyle(Object p0) {}
}

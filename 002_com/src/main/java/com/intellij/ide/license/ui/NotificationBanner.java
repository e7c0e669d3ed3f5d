package com.intellij.ide.license.ui;

public class NotificationBanner extends com.intellij.ui.InlineBanner {
  public static void applyStyle(Object p0) {}
  public NotificationBanner(Object p0, Object p1, Object p2) {}
}

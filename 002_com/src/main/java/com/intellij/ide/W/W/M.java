package com.intellij.ide.W.W;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A licensing notification; Wk finds the shown ones by this type to expire them. */
public class M extends Notification {
  public M(String title, short keyHigh, String text, NotificationType type, long keyLow) {
    super("", title, text, type);
  }
}

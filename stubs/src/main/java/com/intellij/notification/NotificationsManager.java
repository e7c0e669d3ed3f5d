// Stand-in for the host's com.intellij.notification.NotificationsManager: only the members this project calls.
package com.intellij.notification;

public class NotificationsManager {
  public static Object getNotificationsManager() { return null; }
}

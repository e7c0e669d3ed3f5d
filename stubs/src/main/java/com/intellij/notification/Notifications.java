// Stand-in for the host's com.intellij.notification.Notifications: only the members this project calls.
package com.intellij.notification;

public class Notifications {
  public static Object Bus;
}

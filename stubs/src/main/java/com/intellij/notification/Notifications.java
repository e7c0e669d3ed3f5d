// Stand-in for the host's com.intellij.notification.Notifications: only the members this project calls.
package com.intellij.notification;

public interface Notifications {
  /** Shows notifications: the stand-in host logs them and keeps them until they expire. */
  final class Bus {
    private Bus() {
    }

    public static void notify(Notification notification) {
      NotificationsManager.getNotificationsManager().show(notification);
    }
  }
}

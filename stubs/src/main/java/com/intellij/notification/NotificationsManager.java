// Stand-in for the host's com.intellij.notification.NotificationsManager: only the members this project calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;
import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The notifications shown so far that have not expired. */
public final class NotificationsManager {
  private static final NotificationsManager instance = new NotificationsManager();
  private final List<Notification> shown = new CopyOnWriteArrayList<>();

  public static NotificationsManager getNotificationsManager() {
    return instance;
  }

  void show(Notification notification) {
    shown.add(notification);
    notification.notify(null);
  }

  /**
   * The project is ignored, so every project's notifications come back, unlike the host.
   */
  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    shown.removeIf(Notification::isExpired);
    return shown.stream().filter(type::isInstance).toArray(n -> (T[]) Array.newInstance(type, n));
  }
}

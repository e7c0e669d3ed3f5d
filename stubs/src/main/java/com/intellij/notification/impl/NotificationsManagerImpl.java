// Stand-in for the host's NotificationsManagerImpl: only the members this project calls.
package com.intellij.notification.impl;

public class NotificationsManagerImpl {
  /** The client property that marks a notification's balloon content. */
  public static final String NOTIFICATION_BALLOON_FLAG = "NotificationsManagerImpl.notificationBalloon";
}

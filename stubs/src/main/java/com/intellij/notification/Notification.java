// Stand-in for the host's Notification: the stand-in host shows no balloons, so it is logged.
package com.intellij.notification;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

public class Notification {
  private static final Logger LOG = Logger.getInstance(Notification.class);
  private final String groupId;
  private final String content;
  private final NotificationType type;

  public Notification(String groupId, String content, NotificationType type) {
    this.groupId = groupId;
    this.content = content;
    this.type = type;
  }

  public void notify(Project project) {
    LOG.info(groupId + " " + type + ": " + content);
  }
}

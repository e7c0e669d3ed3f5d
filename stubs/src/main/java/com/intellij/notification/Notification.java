// Stand-in for the host's Notification: the stand-in host shows no balloons, so it is logged.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;

public class Notification {
  private static final Logger LOG = Logger.getInstance(Notification.class);
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;
  private final List<AnAction> actions = new ArrayList<>();
  private boolean expired;

  public Notification(String groupId, String content, NotificationType type) {
    this(groupId, "", content, type);
  }

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public NotificationType getType() {
    return type;
  }

  public Notification addAction(AnAction action) {
    actions.add(action);
    return this;
  }

  public List<AnAction> getActions() {
    return actions;
  }

  public void expire() {
    expired = true;
  }

  public boolean isExpired() {
    return expired;
  }

  public void notify(Project project) {
    // This only logs. Unlike the host, it is not recorded, so getNotificationsOfType never returns
    // it.
    LOG.info(groupId + " " + type + ": " + title + " " + content);
  }
}

// Stand-in for the host's EditorNotifications: the stand-in host shows no editors, so there is nothing to update.
package com.intellij.ui;

import com.intellij.openapi.project.Project;

public class EditorNotifications {
  private static final EditorNotifications instance = new EditorNotifications();

  public static EditorNotifications getInstance(Project project) {
    return instance;
  }

  public void updateAllNotifications() { }
}

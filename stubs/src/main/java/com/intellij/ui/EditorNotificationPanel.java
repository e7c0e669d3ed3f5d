// Stand-in for the host's com.intellij.ui.EditorNotificationPanel: only the members this project calls.
package com.intellij.ui;

public class EditorNotificationPanel {
  public static Object Status;
}

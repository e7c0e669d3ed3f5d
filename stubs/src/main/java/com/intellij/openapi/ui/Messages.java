// Stand-in for the host's Messages: only the members this project calls; the stand-in host shows no dialogs.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.Icon;

public final class Messages {
  public static final int YES = 0;
  public static final int NO = 1;
  public static final int OK = 0;
  public static final int CANCEL = 2;

  private Messages() { }

  public static void showErrorDialog(String message, String title) { }

  public static void showInfoMessage(Project project, String message, String title) { }

  /** Nobody answers in the stand-in host: the answer is no. */
  public static int showYesNoDialog(Project project, String message, String title, Icon icon) {
    return NO;
  }

  /** Nobody answers in the stand-in host: the answer is cancel. */
  public static int showOkCancelDialog(Project project, String message, String title, String okText, String cancelText, Icon icon) {
    return CANCEL;
  }

  public static void showMessageDialog(Project project, String message, String title, Icon icon) { }

  /**
   * Null in this stub, while the host gives its warning icon.
   */
  public static Icon getWarningIcon() {
    return null;
  }

  public static Icon getErrorIcon() {
    return null;
  }
}

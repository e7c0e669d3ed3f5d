// Stand-in for the host's ExperimentalUI: only the members this project calls; the stand-in host has the classic UI.
package com.intellij.ui;

public final class ExperimentalUI {
  private ExperimentalUI() { }

  public static boolean isNewUI() {
    return false;
  }

  public static void setNewUI(boolean newUI) { }
}

// Stand-in for the host's UIThemeLookAndFeelInfo: a theme, light or dark.
package com.intellij.ide.ui.laf;

public class UIThemeLookAndFeelInfo {
  private final boolean dark;

  public UIThemeLookAndFeelInfo(boolean dark) {
    this.dark = dark;
  }

  public boolean isDark() {
    return dark;
  }
}

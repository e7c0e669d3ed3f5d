// Stand-in for the host's LafManager: the stand-in host has no themes, so no current one.
package com.intellij.ide.ui;

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;

public class LafManager {
  private static final LafManager instance = new LafManager();

  public static LafManager getInstance() {
    return instance;
  }

  public UIThemeLookAndFeelInfo getCurrentUIThemeLookAndFeel() {
    // Always null here; the IDE gives the current theme.
    return null;
  }
}

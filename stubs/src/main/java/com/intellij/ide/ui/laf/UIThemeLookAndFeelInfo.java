// Stand-in for the host's com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo: only the members this project calls.
package com.intellij.ide.ui.laf;

public class UIThemeLookAndFeelInfo {
  public Object isDark() { return null; }
}

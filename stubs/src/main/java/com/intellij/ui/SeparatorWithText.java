// Stand-in for the host's com.intellij.ui.SeparatorWithText: only the members this project calls.
package com.intellij.ui;

public class SeparatorWithText {
  public Object setCaption(Object p0) { return null; }
  public void setCaptionCentered(boolean p0) {}
}

package com.intellij.ide.dialog;

public class HintLabel {
  public void setOpaque(boolean p0) {}
  public void setVisible(boolean p0) {}
  public HintLabel(Object p0, Object p1) {}
}

package com.intellij.ide.dialog;

public class ArrowLabel {
  public void setIcon(Object p0) {}
}

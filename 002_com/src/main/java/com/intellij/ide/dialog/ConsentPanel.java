package com.intellij.ide.dialog;

public class ConsentPanel {
  public ConsentPanel(Object p0, long p1, Object p2) {}
}

package com.intellij.ide.consent.ui;

public class ConsentView {
  public ConsentView(Object p0, Object p1) {}
}

package com.intellij.ide.consent.ui;

public class TextChangeListener {
  public TextChangeListener(Object p0, Object p1) {}
}

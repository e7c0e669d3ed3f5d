package com.intellij.ide.consent.ui;

public class WrapperWindowListener {
  public WrapperWindowListener(Object p0) {}
}

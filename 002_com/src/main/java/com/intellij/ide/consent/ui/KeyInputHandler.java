package com.intellij.ide.consent.ui;

public class KeyInputHandler {
  public KeyInputHandler(Object p0, Object p1) {}
}

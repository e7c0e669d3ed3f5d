package com.intellij.ide.dialog;

public class CallResult {
  public Object ordinal() { return null; }
}

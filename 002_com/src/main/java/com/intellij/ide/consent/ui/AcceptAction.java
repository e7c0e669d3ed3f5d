package com.intellij.ide.consent.ui;

public class AcceptAction {
  public AcceptAction(Object p0) {}
}

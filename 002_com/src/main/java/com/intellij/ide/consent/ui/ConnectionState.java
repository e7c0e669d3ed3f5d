package com.intellij.ide.consent.ui;

public class ConnectionState {
  public static String getStateString() { return null; }
}

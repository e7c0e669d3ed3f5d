package com.intellij.ide.consent.ui;

public class ConnectLambda {
  public ConnectLambda(Object p0) {}
}

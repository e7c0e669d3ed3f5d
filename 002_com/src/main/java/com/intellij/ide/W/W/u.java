package com.intellij.ide.W.W;

public class u {
  public u(short keyHigh, com.intellij.ide.W.c.R role, com.intellij.ide.W.W.Wl handle, long keyLow, com.intellij.ide.W.T connector) {}
}

package com.intellij.ide.W;

public class H {
  public H(T host, short keyHigh, long keyLow) {}
}

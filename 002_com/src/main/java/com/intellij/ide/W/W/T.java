package com.intellij.ide.W.W;

public class T extends com.intellij.ide.W.A {
  public T(short keyHigh, long keyLow, com.intellij.ide.W.Q.Q info) {}
  public T(short p0, long p1, Object p2) {}
}

package com.intellij.ide.W.G;

public interface Z {
  public com.intellij.W.G.G W_3(long p0);
  Object W(long p0);
  boolean c(long p0);
  boolean W(short keyHigh, long keyLow);
  void W(long p0, com.intellij.W.G.G p1);
}

package com.intellij.ide.W.G;

public class WQ {
  public WQ(long p0, Object p1) {}
}

package com.intellij.ide.W.G;

public class WH {
  public WH(Object p0, long p1, Object p2) {}
}

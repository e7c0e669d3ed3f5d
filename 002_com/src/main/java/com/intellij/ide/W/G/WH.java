package com.intellij.ide.W.G;

public class WH extends com.intellij.ide.W.l {
  public WH(Object p0, long p1, Object p2) {}
}

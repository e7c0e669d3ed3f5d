package com.intellij.ide.W.G;

public class j extends com.intellij.ide.W.l {
  public j(Object p0, long p1, Object p2) {}
}

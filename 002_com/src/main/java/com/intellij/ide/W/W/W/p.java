package com.intellij.ide.W.W.W;

public class p {
  public p(Object p0, long p1, Object p2) {}
}

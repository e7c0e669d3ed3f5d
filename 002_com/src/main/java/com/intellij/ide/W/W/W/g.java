package com.intellij.ide.W.W.W;

public class g {
  public g(Object p0, long p1, Object p2) {}
}

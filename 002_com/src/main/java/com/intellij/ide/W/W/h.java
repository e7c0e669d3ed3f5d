package com.intellij.ide.W.W;

public class h {
  public h(Object p0, Object p1, Object p2) {}
}

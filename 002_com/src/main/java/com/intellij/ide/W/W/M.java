package com.intellij.ide.W.W;

public class M {
  public void expire() {}
  public M(Object p0, short p1, Object p2, Object p3, Object p4) {}
}

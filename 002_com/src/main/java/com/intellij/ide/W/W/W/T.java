package com.intellij.ide.W.W.W;

public class T {
  public T(Object p0, Object p1, short p2, Object p3, Object p4, long p5, Object p6, Object p7) {}
}

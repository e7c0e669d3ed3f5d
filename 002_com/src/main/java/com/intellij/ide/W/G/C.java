package com.intellij.ide.W.G;

public class C {
  public C(Object p0, short p1, Object p2, Object p3, long p4, Object p5) {}
}

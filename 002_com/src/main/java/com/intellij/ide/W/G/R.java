package com.intellij.ide.W.G;

public class R {
  public R(Object p0, Object p1, Object p2, boolean p3, Object p4) {}
}

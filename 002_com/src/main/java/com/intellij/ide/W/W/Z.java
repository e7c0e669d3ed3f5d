package com.intellij.ide.W.W;

public class Z {
  public Z(Object p0, Object p1, Object p2) {}
}

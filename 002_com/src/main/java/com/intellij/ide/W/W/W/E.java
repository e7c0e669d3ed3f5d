package com.intellij.ide.W.W.W;

public class E {
  public E(Object p0, short p1, Object p2, Object p3) {}
}

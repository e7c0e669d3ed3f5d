package com.intellij.ide.W.W.c;

public class M {
  public M(long p0, Object p1, Object p2) {}
}

package com.intellij.ide.W.W;

public class s {
  public s(long p0, Object p1) {}
}

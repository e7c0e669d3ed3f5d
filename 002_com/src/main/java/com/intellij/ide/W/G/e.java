package com.intellij.ide.W.G;

public class e {
  public e(long p0, Object p1) {}
}

package com.intellij.ide.W.G;

public class q {
  public q(long p0, Object p1) {}
}

package com.intellij.ide.W.G;

public class j {
  public j(Object p0, long p1, Object p2) {}
}

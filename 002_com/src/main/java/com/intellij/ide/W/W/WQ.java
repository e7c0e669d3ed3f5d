package com.intellij.ide.W.W;

public class WQ {
  public WQ(Object p0, Object p1) {}
}

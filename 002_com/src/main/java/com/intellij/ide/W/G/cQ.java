package com.intellij.ide.W.G;

public class cQ {
  public cQ(Object p0, long p1, Object p2) {}
}

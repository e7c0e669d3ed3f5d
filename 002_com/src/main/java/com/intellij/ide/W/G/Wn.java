package com.intellij.ide.W.G;

public class Wn extends com.intellij.ide.W.p {
  public Wn(long p0, Object p1, Object p2, Object p3) {}
}

package com.intellij.ide.W.G;

public class e extends com.intellij.ide.W.l {
  public e(long p0, Object p1) {}
}

package com.intellij.ide.W.G;

public class m extends com.intellij.ide.W.l {
  public m(Object p0, Object p1, Object p2) {}
}

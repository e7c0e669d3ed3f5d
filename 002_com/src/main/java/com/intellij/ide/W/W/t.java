package com.intellij.ide.W.W;

public class t extends com.intellij.ide.W.G.cu {
  public t(Object p0, Object p1, Object p2, Object p3, Object p4) {}
}

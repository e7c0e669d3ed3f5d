package com.intellij.ide.W.W.W;

public class I extends com.intellij.ide.W.W.W.f {
  public I(Object p0, Object p1) {}
  public I(Object p0, short p1, Object p2, Object p3, Object p4) {}
}

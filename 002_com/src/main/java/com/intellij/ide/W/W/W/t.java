package com.intellij.ide.W.W.W;

public class t {
  public t(long p0, Object p1, Object p2, Object p3, Object p4) {}
  public void n() {}
}

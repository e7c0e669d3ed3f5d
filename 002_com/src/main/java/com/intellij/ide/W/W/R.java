package com.intellij.ide.W.W;

public class R {
  public R(Object p0, Object p1) {}
}

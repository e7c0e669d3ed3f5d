package com.intellij.ide.W.W;

public class Wh {
  public Wh(Object p0, Object p1) {}
}

package com.intellij.ide.W.G;

public class m {
  public m(Object p0, Object p1, Object p2) {}
}

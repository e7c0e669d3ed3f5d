package com.intellij.ide.W.W;

public class s extends com.intellij.ide.W.W.Q {
  public s(long p0, Object p1) {}
}

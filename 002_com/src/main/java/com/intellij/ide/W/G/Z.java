package com.intellij.ide.W.G;

public interface Z {
  Object c(long p0);
  Object W(short p0, long p1);
  public com.intellij.W.G.G W_3(long p0);
  Object W(long p0);
}

package com.intellij.ide.W.G;

public class cg {
  public cg(Object p0) {}
}

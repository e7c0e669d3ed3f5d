package com.intellij.ide.W.G;

public class D {
  public D(Object p0) {}
}

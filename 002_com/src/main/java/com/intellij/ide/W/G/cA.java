package com.intellij.ide.W.G;

public class cA extends RuntimeException {
  public cA(Object p0, Object p1) {}
}

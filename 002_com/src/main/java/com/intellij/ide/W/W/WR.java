package com.intellij.ide.W.W;

public class WR {
  public WR(Object p0) {}
}

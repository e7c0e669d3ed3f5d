package com.intellij.ide.W.W;

public class B {
  public String c() { return null; }
  public String o() { return null; }
}

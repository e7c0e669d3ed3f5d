package com.intellij.ide.W.W;

public class WA {
  public static int W() { return 0; }
  public static int c_6() { return 0; }
}

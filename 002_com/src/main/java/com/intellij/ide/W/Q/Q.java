package com.intellij.ide.W.Q;

public class Q {
  public static boolean W() { return false; }
  public static boolean c_3() { return false; }
}

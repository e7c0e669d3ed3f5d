package com.intellij.ide.W.Q;

public class Q {
  public Q(long key, String productName) {}
  public static boolean W() { return false; }
  public static boolean c_3() { return false; }
  public Q(long p0, Object p1) {}
}

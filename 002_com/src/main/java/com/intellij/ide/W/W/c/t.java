package com.intellij.ide.W.W.c;

public class t {
  public static boolean W() { return false; }
  public static boolean c() { return false; }
}

package com.intellij.ide.W.G;

public class r {
  public static String W() { return null; }
}

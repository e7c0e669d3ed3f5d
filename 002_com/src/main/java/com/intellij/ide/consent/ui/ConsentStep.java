package com.intellij.ide.consent.ui;

public class ConsentStep {
  public static String flag() { return null; }
  public Object name() { return null; }
  public static void setFlag(Object p0) {}
}

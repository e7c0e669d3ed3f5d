package com.intellij.ide.agreement;

public class ControlFlags {
  public static int primary() { return 0; }
  public static int secondary() { return 0; }
}

package com.intellij.ide.license.ui;

public class Flags {
  /**
   * Both always return false, and there is no setter to change that.
   */
  public static boolean isAlternate() { return false; }
  public static boolean isEnabled() { return false; }
}

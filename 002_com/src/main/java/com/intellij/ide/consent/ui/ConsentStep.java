package com.intellij.ide.consent.ui;

/**
 * A step of the consent flow; the panel shows one card a step, under its name. Its static flag only steers the
 * callers' flow, and the obfuscated code reads it by number; here it stays unset.
 */
public class ConsentStep {
  /**
   * Shared by every step, and null until setFlag runs.
   */
  private static String flag;
  private final String name;

  public ConsentStep(String name) {
    this.name = name;
  }

  public static String flag() { return flag; }

  /**
   * Passing null clears the flag again, and the last write wins.
   */
  public static void setFlag(String value) { flag = value; }

  public String name() { return name; }
}

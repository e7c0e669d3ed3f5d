package com.intellij.ide.remote.proxy;

public class ViewProperty {
  /**
   * Both always return zero, so the two flags never differ.
   */
  public static int controlFlag() { return 0; }
  public static int invertFlag() { return 0; }
}

package com.intellij.ide.consent;

public class ConsentSupport {
  public static boolean getInstance() { return false; }
}

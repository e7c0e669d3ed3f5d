package com.intellij.ide.consent.ui;

public class FlowToken {
  /**
   * Always returns null, so callers must treat a missing token as the normal case.
   */
  public static String currentToken() { return null; }
}

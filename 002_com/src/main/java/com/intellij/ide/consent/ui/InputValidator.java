package com.intellij.ide.consent.ui;

public class InputValidator {
  /**
   * All four arguments are dropped, so no validation state is ever stored.
   */
  public InputValidator(Object p0, Object p1, Object p2, Object p3) {}
}

package com.intellij.ide.consent.ui;

public class FieldFocusListener {
  /**
   * Both arguments are dropped, so the listener holds no state.
   */
  public FieldFocusListener(Object p0, Object p1) {}
}

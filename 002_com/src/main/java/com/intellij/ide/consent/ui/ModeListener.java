package com.intellij.ide.consent.ui;

public class ModeListener {
  /**
   * The argument is dropped, so the listener holds no state.
   */
  public ModeListener(Object p0) {}
}

package com.intellij.ide.consent.ui;

public class PopupAction {
  /**
   * Keeps neither argument, and constructing it has no side effects.
   */
  public PopupAction(Object p0, Object p1) {}
}

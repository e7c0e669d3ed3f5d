package com.intellij.ide.consent.ui;

public class ConsentState {
  /**
   * Keeps neither argument, so every instance is alike apart from its identity.
   */
  public ConsentState(Object p0, Object p1) {}
}

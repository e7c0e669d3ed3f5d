package com.intellij.ide.consent.ui;

public class EapConsentDialog {
  /**
   * Keeps neither argument, and constructing it has no side effects.
   */
  public EapConsentDialog(Object p0, Object p1) {}
}

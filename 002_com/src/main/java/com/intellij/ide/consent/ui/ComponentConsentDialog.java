package com.intellij.ide.consent.ui;

public class ComponentConsentDialog {
  public ComponentConsentDialog(Object p0, Object p1, Object p2, Object p3, Object p4) {}
}

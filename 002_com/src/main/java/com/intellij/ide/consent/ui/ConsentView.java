package com.intellij.ide.consent.ui;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JPanel;

/** The view of one consent in the consent panel; built by number, at run time. */
public class ConsentView extends JPanel {
  /**
   * Keeps neither the consent nor the key, so the panel starts with no children.
   */
  public ConsentView(Consent consent, long key) {}
}

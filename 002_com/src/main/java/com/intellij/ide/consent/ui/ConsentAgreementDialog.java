package com.intellij.ide.consent.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/** The dialog that asks for one consent; its content is built by number, at run time. */
public class ConsentAgreementDialog extends DialogWrapper {
  public ConsentAgreementDialog(String productName, Consent consent, long key) {
    super(true);
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}

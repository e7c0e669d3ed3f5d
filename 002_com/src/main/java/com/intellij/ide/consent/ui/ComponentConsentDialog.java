package com.intellij.ide.consent.ui;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/** The consent dialog for a component; its content is built by number, at run time. */
public class ComponentConsentDialog extends DialogWrapper {
  public ComponentConsentDialog(ComponentHolder holder, ConsentMode mode, String productName, long key) {
    super(true);
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}

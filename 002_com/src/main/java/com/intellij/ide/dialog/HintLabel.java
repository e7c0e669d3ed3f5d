package com.intellij.ide.dialog;

import com.intellij.ide.consent.ui.ConsentContext;
import com.intellij.ide.remote.proxy.ActionHolder;

import javax.swing.JLabel;

/** A hint under a dialog's buttons, following its model; its text is set by number, at run time. */
public class HintLabel extends JLabel {
  /**
   * Neither the model nor the key is kept, so the label starts with no text.
   */
  public HintLabel(ActionHolder model, long key) {}

  public HintLabel(ConsentContext model, long key) {}
}

package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Changes of the consent panel's field; what it does is reached by number, at run time. */
public class TextChangeListener implements DocumentListener {
  /**
   * Keeps neither the panel nor the field, so the listener holds no state.
   */
  public TextChangeListener(ConsentPanel panel, JBTextField field) {}

  @Override
  public void insertUpdate(DocumentEvent e) {}

  @Override
  public void removeUpdate(DocumentEvent e) {}

  @Override
  public void changedUpdate(DocumentEvent e) {}
}

package com.intellij.ide.license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Changes of the join panel's host field; what it does is reached by number, at run time. */
public class HostFieldListener implements DocumentListener {
  /**
   * Keeps no reference to the join panel, so edits cannot reach it.
   */
  public HostFieldListener(JoinSessionPanel panel) {}

  @Override
  public void insertUpdate(DocumentEvent e) {}

  @Override
  public void removeUpdate(DocumentEvent e) {}

  @Override
  public void changedUpdate(DocumentEvent e) {}
}

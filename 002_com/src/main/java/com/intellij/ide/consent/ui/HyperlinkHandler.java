package com.intellij.ide.consent.ui;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Links in the consent panel's text; what it does is reached by number, at run time. */
public class HyperlinkHandler implements HyperlinkListener {
  /**
   * Keeps neither the panel nor the pane, so registering it adds no behaviour.
   */
  public HyperlinkHandler(ConsentPanel panel, JEditorPane pane) {}

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {}
}

package com.intellij.ide.license.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Links in the options panel's text; what it does is reached by number, at run time. */
public class HyperlinkHandler implements HyperlinkListener {
  /**
   * Drops the panel, so every link event is ignored.
   */
  public HyperlinkHandler(OptionsPanel panel) {}

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {}
}

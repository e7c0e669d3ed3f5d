// Stand-in for the host's BrowserHyperlinkListener: opens an activated link in the browser.
package com.intellij.ui;

import com.intellij.ide.BrowserUtil;

import javax.swing.event.HyperlinkEvent;

public final class BrowserHyperlinkListener {
  private BrowserHyperlinkListener() { }

  public static void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) BrowserUtil.browse(e.getDescription());
  }
}

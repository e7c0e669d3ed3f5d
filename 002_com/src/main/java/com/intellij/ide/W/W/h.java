package com.intellij.ide.W.W;

import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** The link that expands a panel's details; what it does is reached by number, at run time. */
public class h implements HyperlinkListener {
  h(l panel, AtomicBoolean expanded, JEditorPane details) {}

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {}
}

package com.intellij.ide.W.W;

import javax.swing.JPanel;

/** The hint beside a dialog's buttons, over its host; built by number, at run time. */
public class WQ extends JPanel {
  public WQ(com.intellij.ide.W.W.W.d host, long key) {}
}

package com.intellij.ide.W.W.c;

import javax.swing.JPanel;

/** An options panel of a page; built by number, at run time. */
public class M extends JPanel {
  public M(long key, b page, com.intellij.ide.W.W.W.R model) {}
}

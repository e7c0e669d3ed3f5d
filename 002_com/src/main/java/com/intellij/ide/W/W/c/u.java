package com.intellij.ide.W.W.c;

import javax.swing.JPanel;

/** A page over its model; its content panel is made by number, at run time. */
public abstract class u<T> extends JPanel {
  u(short keyHigh, T model, long keyLow) {}

  abstract JPanel W(short keyHigh, long keyLow);
}

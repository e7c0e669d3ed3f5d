package com.intellij.ide.W.W.c;

public class u<T> {
  public javax.swing.JPanel W(short p0, long p1) { return null; }
  public u(short p0, Object p1, Object p2) {}
}

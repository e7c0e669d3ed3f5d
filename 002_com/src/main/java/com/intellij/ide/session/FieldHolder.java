package com.intellij.ide.session;

public class FieldHolder {
  /**
   * Keeps none of its three arguments, so it holds nothing.
   */
  public FieldHolder(Object p0, long p1, Object p2) {}
}

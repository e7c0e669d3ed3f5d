package com.intellij.ide.dialog;

public class ErrorDialogHandler {
  /**
   * Drops the short, the long and the object alike.
   */
  public ErrorDialogHandler(short p0, long p1, Object p2) {}
}

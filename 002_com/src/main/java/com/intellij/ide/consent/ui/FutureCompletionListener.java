package com.intellij.ide.consent.ui;

public class FutureCompletionListener {
  /**
   * Keeps neither the key nor the object, so no listener state results.
   */
  public FutureCompletionListener(long p0, Object p1) {}
}

package com.intellij.ide.consent.ui;

public class LinkAction {
  /**
   * Keeps neither argument, so the action holds nothing to run.
   */
  public LinkAction(Object p0, Object p1) {}
}

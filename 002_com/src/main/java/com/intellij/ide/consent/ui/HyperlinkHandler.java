package com.intellij.ide.consent.ui;

public class HyperlinkHandler {
  public HyperlinkHandler(Object p0, Object p1) {}
}

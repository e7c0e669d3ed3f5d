package com.intellij.ide.license.ui;

public class HyperlinkHandler {
  public HyperlinkHandler(Object p0) {}
}

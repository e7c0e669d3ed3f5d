package com.intellij.ide.consent.ui;

public class CardSwitcher {
  public CardSwitcher(Object p0, Object p1, Object p2) {}
}

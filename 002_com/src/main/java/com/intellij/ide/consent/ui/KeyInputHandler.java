package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

/** Keys typed in the consent panel's field; what it does is reached by number, at run time. */
public class KeyInputHandler extends KeyAdapter {
  /**
   * Overrides no KeyAdapter method, so every key event is ignored.
   */
  public KeyInputHandler(ConsentPanel panel, JBTextField field) {}
}

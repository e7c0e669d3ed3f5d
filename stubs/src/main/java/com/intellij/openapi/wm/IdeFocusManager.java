// Stand-in for the host's IdeFocusManager: only the members this project calls.
package com.intellij.openapi.wm;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

/** The focus owner, through AWT's focus manager. */
public class IdeFocusManager {
  private static final IdeFocusManager instance = new IdeFocusManager();

  public static IdeFocusManager getGlobalInstance() {
    return instance;
  }

  public Component getFocusOwner() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  /** Focus to the window's default component: the stand-in host has no frame of its own, so nothing moves. */
  public void requestDefaultFocus(boolean forced) {
  }
}

// Stand-in for the host's IdeKeyboardFocusManagerPeer: only the members this project calls.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;

public class IdeKeyboardFocusManagerPeer {
  /** Moves focus to the child of a window that has no native peer: asks AWT for it. */
  public static boolean deliverFocus(Component oldFocusOwner, Component lightweightChild, Window window, boolean temporary,
                                     boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause) {
    return lightweightChild.requestFocusInWindow(cause);
  }
}

// Stand-in for the host's UIUtil: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Container;

public final class UIUtil {
  private UIUtil() { }

  /** Marks the component as having the focus, for painting, without moving the real focus. */
  public static void markAsFocused(javax.swing.JComponent component, boolean value) {
    component.putClientProperty("JComponent.focusOwner", value ? Boolean.TRUE : null);
  }

  public static void setEnabled(Component component, boolean enabled, boolean recursively) {
    component.setEnabled(enabled);
    if (recursively && component instanceof Container container) {
      for (Component child : container.getComponents()) setEnabled(child, enabled, true);
    }
  }

  /** The font with the host's fallback fonts; the stand-in host has none, so the font itself. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    return font;
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }
}

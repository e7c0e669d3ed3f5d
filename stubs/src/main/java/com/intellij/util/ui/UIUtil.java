// Stand-in for the host's UIUtil: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Container;

public final class UIUtil {
  private UIUtil() { }

  public static void setEnabled(Component component, boolean enabled, boolean recursively) {
    component.setEnabled(enabled);
    if (recursively && component instanceof Container container) {
      for (Component child : container.getComponents()) setEnabled(child, enabled, true);
    }
  }
}

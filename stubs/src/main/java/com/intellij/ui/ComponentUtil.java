// Stand-in for the host's ComponentUtil: only the members this project calls.
package com.intellij.ui;

import java.awt.Component;

public final class ComponentUtil {
  private ComponentUtil() { }

  /** The component itself or its nearest ancestor of the type, or null. */
  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    return null;
  }
}

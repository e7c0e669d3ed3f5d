// Stand-in for the host's Content: a tab of a tool window.
package com.intellij.ui.content;

import javax.swing.JComponent;

public record Content(JComponent component, String displayName) {
  public JComponent getComponent() {
    return component;
  }

  public String getDisplayName() {
    return displayName;
  }
}

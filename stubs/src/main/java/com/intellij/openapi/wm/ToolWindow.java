// Stand-in for the host's ToolWindow: only the members this project calls.
package com.intellij.openapi.wm;

import javax.swing.JComponent;

public interface ToolWindow {
  boolean isVisible();

  void show();

  JComponent getComponent();

  com.intellij.ui.content.ContentManager getContentManager();

  default String getId() {
    return null;
  }

  /** The content manager once the tool window's content is made, else null. */
  default com.intellij.ui.content.ContentManager getContentManagerIfCreated() {
    return getContentManager();
  }
}

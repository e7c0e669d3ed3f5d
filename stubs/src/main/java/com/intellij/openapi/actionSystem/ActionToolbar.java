// Stand-in for the host's ActionToolbar: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;

public interface ActionToolbar {
  java.awt.Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new java.awt.Dimension(22, 22);

  /** The toolbar that holds the component, where one does. */
  static ActionToolbar findToolbarBy(java.awt.Component component) {
    for (java.awt.Component c = component; c != null; c = c.getParent()) {
      if (c instanceof JComponent jc && jc.getClientProperty(ActionToolbar.class) instanceof ActionToolbar toolbar) return toolbar;
    }
    return null;
  }

  default void updateActionsImmediately() {
    // This runs the async update, where the host updates at once.
    updateActionsAsync();
  }

  JComponent getComponent();

  ActionGroup getActionGroup();

  void updateActionsAsync();
}

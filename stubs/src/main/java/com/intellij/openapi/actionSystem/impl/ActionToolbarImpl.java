// Stand-in for the host's ActionToolbarImpl: the panel of a toolbar, holding its action group (no buttons are drawn).
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionToolbar;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ActionToolbarImpl extends JPanel implements ActionToolbar {
  private final ActionGroup group;

  public ActionToolbarImpl(ActionGroup group) {
    this.group = group;
  }

  @Override
  public JComponent getComponent() {
    return this;
  }

  @Override
  public ActionGroup getActionGroup() {
    return group;
  }

  /** The stand-in draws no buttons, so there are no presentations to bring up to date. */
  @Override
  public void updateActionsAsync() { }
}

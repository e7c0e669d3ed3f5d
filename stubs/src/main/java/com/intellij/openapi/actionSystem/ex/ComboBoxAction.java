// Stand-in for the host's ComboBoxAction: only the members this project calls.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;

import javax.swing.JComponent;

/** A toolbar combo box whose popup lists the actions of {@link #createPopupActionGroup}; the stand-in shows no popup. */
public abstract class ComboBoxAction extends AnAction {
  protected abstract ActionGroup createPopupActionGroup(JComponent button, DataContext context);

  @Override
  public void actionPerformed(AnActionEvent e) { }
}

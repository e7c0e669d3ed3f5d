// Stand-in for the host's ActionGroup: only the members this project calls.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  protected ActionGroup() { }

  protected ActionGroup(String shortName, boolean popup) {
    // The popup flag is dropped, where the host keeps it.
    super(shortName, null, null);
  }

  public abstract AnAction[] getChildren(AnActionEvent e);

  @Override
  public void actionPerformed(AnActionEvent e) { }
}

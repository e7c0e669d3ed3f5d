// Stand-in for the host's EmptyAction: only the members this project calls.
package com.intellij.openapi.actionSystem;

/** An action that does nothing, standing in a place no action fills. */
public final class EmptyAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) { }
}

// Stand-in for the host's AnAction: only the members this project calls.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) { }
}

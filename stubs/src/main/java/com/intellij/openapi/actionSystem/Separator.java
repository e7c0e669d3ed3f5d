// Stand-in for the host's Separator: only the members this project calls.
package com.intellij.openapi.actionSystem;

public final class Separator extends AnAction {
  private static final Separator instance = new Separator();

  public static Separator getInstance() {
    return instance;
  }

  @Override
  public void actionPerformed(AnActionEvent e) { }
}

// Stand-in for the host's RestartDialog: only the members this project calls.
package com.intellij.util.ui;

/** Tells the user that a restart is needed; the host's application service. */
public interface RestartDialog {
  void showRestartRequired();
}

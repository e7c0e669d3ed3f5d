package com.intellij.ide.dialog;

/**
 * Every method except getOkButton takes a long key as its first argument.
 */
public interface AbstractRemoteComponent {
  javax.swing.JButton getOkButton();
  void showDialog(long p0);
  void setAcceptedState(long p0, boolean p1);
  void setLabelText(long p0, String p1);
}

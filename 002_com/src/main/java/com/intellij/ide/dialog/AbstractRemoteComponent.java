package com.intellij.ide.dialog;

public interface AbstractRemoteComponent {
  Object getPreferredFocusedComponent();
  Object createContentPaneBorder();
  Object createSouthPanel();
  Object createCancelAction();
  Object getOkButton();
  void createDefaultActions();
  void doCancelAction(java.awt.AWTEvent p0);
  void showDialog(long p0);
  void setAcceptedState(long p0, boolean p1);
  void setLabelText(long p0, String p1);
}

package com.intellij.ide.dialog;

public interface AbstractRemoteComponent {
  Object getPreferredFocusedComponent();
  Object createContentPaneBorder();
  Object createSouthPanel();
  Object createDefaultActions();
  Object createCancelAction();
  Object doCancelAction(java.awt.AWTEvent p0);
  Object showDialog(long p0);
  Object setAcceptedState(long p0, boolean p1);
  Object setLabelText(long p0, String p1);
  Object getOkButton();
}

package com.intellij.ide.dialog;

public class RemoteStateProxy extends com.intellij.ide.dialog.Controller {
  /**
   * Keeps neither argument and adds nothing to Controller.
   */
  public RemoteStateProxy(long p0, Object p1) {}
}

// Stand-in for the host's com.intellij.ui.InlineBanner: only the members this project calls.
package com.intellij.ui;

public class InlineBanner {
  public void setCloseAction(Object p0) {}
  public void addAction(Object p0, Object p1) {}
}

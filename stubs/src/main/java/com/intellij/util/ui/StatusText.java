// Stand-in for the host's com.intellij.util.ui.StatusText: only the members this project calls.
package com.intellij.util.ui;

public class StatusText {
  public void setText(Object p0) {}
}

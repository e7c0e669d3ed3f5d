// Stand-in for the host's com.intellij.util.ui.JBInsets: only the members this project calls.
package com.intellij.util.ui;

public class JBInsets {
  public static Object create(Object p0) { return null; }
  public static Object emptyInsets() { return null; }
}

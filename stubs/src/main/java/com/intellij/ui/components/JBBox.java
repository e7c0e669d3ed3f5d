// Stand-in for the host's com.intellij.ui.components.JBBox: only the members this project calls.
package com.intellij.ui.components;

public class JBBox {
  public static javax.swing.Box createHorizontalBox() { return null; }
}

// Stand-in for the host's com.intellij.ide.ui.LafManager: only the members this project calls.
package com.intellij.ide.ui;

public class LafManager {
  public static Object getInstance() { return null; }
}

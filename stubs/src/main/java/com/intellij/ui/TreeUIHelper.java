// Stand-in for the host's TreeUIHelper: only the members this project calls; the stand-in host has no speed search.
package com.intellij.ui;

import javax.swing.JTree;

public class TreeUIHelper {
  private static final TreeUIHelper instance = new TreeUIHelper();

  public static TreeUIHelper getInstance() {
    return instance;
  }

  public void installTreeSpeedSearch(JTree tree) { }
}

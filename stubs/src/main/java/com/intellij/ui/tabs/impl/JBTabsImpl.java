// Stand-in for the host's JBTabsImpl: only the members this project calls.
package com.intellij.ui.tabs.impl;

import com.intellij.ui.tabs.JBTabs;

import javax.swing.JComponent;

public class JBTabsImpl extends JComponent implements JBTabs {
  public int getBorderThickness() {
    return 1;
  }
}

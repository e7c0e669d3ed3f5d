// Stand-in for the host's EditorTabbedContainer: only the members this project calls.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.ui.tabs.JBTabs;

public class EditorTabbedContainer {
  public JBTabs getTabs() {
    // Null here, while the host's container always has its tabs.
    return null;
  }
}

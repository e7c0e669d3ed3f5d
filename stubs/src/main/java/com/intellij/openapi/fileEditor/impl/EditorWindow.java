// Stand-in for the host's EditorWindow: only the members this project calls.
package com.intellij.openapi.fileEditor.impl;

public class EditorWindow {
  public EditorTabbedContainer getTabbedPane() {
    return null;
  }
}

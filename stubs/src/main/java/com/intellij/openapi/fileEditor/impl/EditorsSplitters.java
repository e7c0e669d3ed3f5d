// Stand-in for the host's EditorsSplitters: only the members this project calls.
package com.intellij.openapi.fileEditor.impl;

public class EditorsSplitters {
  public EditorWindow getCurrentWindow() {
    return null;
  }
}

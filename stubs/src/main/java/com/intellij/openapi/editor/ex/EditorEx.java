// Stand-in for the host's EditorEx: only the members this project calls.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;

import javax.swing.JScrollPane;

public interface EditorEx extends Editor {
  JScrollPane getScrollPane();
}

// Stand-in for the host's EditorComponentImpl: only the members this project calls.
package com.intellij.openapi.editor.impl;

import javax.swing.JTextArea;

/** The component an editor draws its text in. */
public class EditorComponentImpl extends JTextArea {
  private final EditorImpl editor;

  public EditorComponentImpl(EditorImpl editor) {
    this.editor = editor;
  }

  public EditorImpl getEditor() {
    return editor;
  }
}

// Stand-in for the host's ConsoleViewImpl: only the members this project calls.
package com.intellij.execution.impl;

import com.intellij.openapi.editor.Editor;

import javax.swing.JPanel;

/** A console: its output is shown in an editor. */
public abstract class ConsoleViewImpl extends JPanel {
  public abstract Editor getEditor();
}

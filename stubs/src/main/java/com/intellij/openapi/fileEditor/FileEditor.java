// Stand-in for the host's FileEditor: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface FileEditor extends Disposable {
  JComponent getComponent();
}

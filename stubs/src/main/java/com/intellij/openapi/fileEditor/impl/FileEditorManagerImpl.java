// Stand-in for the host's FileEditorManagerImpl: only the members this project calls; the stand-in host opens no editors.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;

public class FileEditorManagerImpl extends com.intellij.openapi.fileEditor.ex.FileEditorManagerEx {
  private final EditorsSplitters splitters = new EditorsSplitters();

  public EditorsSplitters getSplitters() {
    return splitters;
  }

  @Override
  public FileEditor getSelectedEditor() {
    return null;
  }

  @Override
  public FileEditor[] getAllEditors() {
    return new FileEditor[0];
  }
}

// Stand-in for the host's FileEditor: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface FileEditor extends Disposable {
  JComponent getComponent();

  /** The file the editor shows; the stand-in's editors say none unless they tell. */
  default com.intellij.openapi.vfs.VirtualFile getFile() {
    return null;
  }

  /** The stand-in's editors keep no user data unless they hold their own. */
  default <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) { }
}

// Stand-in for the host's FileEditorProvider (extension point com.intellij.fileEditorProvider): only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileEditorProvider {
  boolean accept(Project project, VirtualFile file);

  FileEditor createEditor(Project project, VirtualFile file);

  /**
   * Defaults to the class name here, while the host makes every provider declare its own id.
   */
  default String getEditorTypeId() {
    return getClass().getName();
  }
}

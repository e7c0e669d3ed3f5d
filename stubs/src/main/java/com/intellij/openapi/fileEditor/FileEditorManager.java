// Stand-in for the host's FileEditorManager: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;

public abstract class FileEditorManager {
  public static FileEditorManager getInstance(Project project) {
    return project.getService(FileEditorManager.class);
  }

  public abstract FileEditor getSelectedEditor();

  public abstract FileEditor[] getAllEditors();
}

// Stand-in for the host's FileEditorManagerEx: only the members this project calls.
package com.intellij.openapi.fileEditor.ex;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;

public abstract class FileEditorManagerEx extends FileEditorManager {
  public static FileEditorManagerEx getInstanceEx(Project project) {
    return (FileEditorManagerEx)FileEditorManager.getInstance(project);
  }

  /** Runs a notification of the file editor listeners; the stand-in runs it at once. */
  public void notifyPublisher(Runnable runnable) {
    runnable.run();
  }
}

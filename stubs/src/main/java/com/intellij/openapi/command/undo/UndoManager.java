// Stand-in for the host's UndoManager: only the members this project calls.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.command.impl.UndoManagerImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public abstract class UndoManager {
  private static final Key<UndoManager> KEY = Key.create("UndoManager");

  public static UndoManager getInstance(Project project) {
    synchronized (project) {
      UndoManager manager = project.getUserData(KEY);
      if (manager == null) {
        manager = new UndoManagerImpl();
        project.putUserData(KEY, manager);
      }
      return manager;
    }
  }
}

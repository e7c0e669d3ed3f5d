// Stand-in for the host's ChangeListManager: only the members this project calls.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

public abstract class ChangeListManager {
  public static ChangeListManager getInstance(Project project) {
    return ChangeListManagerImpl.getInstanceImpl(project);
  }

  public abstract void addChangeListListener(ChangeListListener listener, Disposable disposable);
}

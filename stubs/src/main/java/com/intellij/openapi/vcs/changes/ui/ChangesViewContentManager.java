// Stand-in for the host's ChangesViewContentManager: only the members this project calls.
package com.intellij.openapi.vcs.changes.ui;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.ui.content.Content;

/** The tabs of the version-control tool window: the stand-in host has none. */
@Service(Service.Level.PROJECT)
public final class ChangesViewContentManager {
  public static ChangesViewContentManager getInstance(Project project) {
    return project.getService(ChangesViewContentManager.class);
  }

  public Content findContent(String tabName) {
    return null;
  }
}

// Stand-in for the host's ProjectRootManager: a modification tracker of the project's roots, which the stand-in host never changes.
package com.intellij.openapi.roots;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SimpleModificationTracker;

@Service(Service.Level.PROJECT)
public final class ProjectRootManager extends SimpleModificationTracker {
  public static ProjectRootManager getInstance(Project project) {
    return project.getService(ProjectRootManager.class);
  }
}

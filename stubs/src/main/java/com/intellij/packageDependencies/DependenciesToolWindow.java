// Stand-in for the host's DependenciesToolWindow: the "Dependency Viewer" tabs of a project.
package com.intellij.packageDependencies;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.ui.content.ContentManager;

@Service(Service.Level.PROJECT)
public final class DependenciesToolWindow extends ContentManager {
  public static DependenciesToolWindow getInstance(Project project) {
    return project.getService(DependenciesToolWindow.class);
  }
}

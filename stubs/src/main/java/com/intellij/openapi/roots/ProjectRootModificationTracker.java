// Stand-in for the host's ProjectRootModificationTracker: the stand-in host's project roots never change.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SimpleModificationTracker;

/**
 * One shared tracker for every project, unlike the host's, which keeps one per project.
 */
public class ProjectRootModificationTracker extends SimpleModificationTracker {
  private static final ProjectRootModificationTracker instance = new ProjectRootModificationTracker();

  public static ProjectRootModificationTracker getInstance(Project project) {
    return instance;
  }
}

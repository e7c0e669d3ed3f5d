// Stand-in for the host's ProjectRootManager: a modification tracker of the project's roots, which the stand-in host never changes.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SimpleModificationTracker;

@Service(Service.Level.PROJECT)
public final class ProjectRootManager extends SimpleModificationTracker {
  public static ProjectRootManager getInstance(Project project) {
    return project.getService(ProjectRootManager.class);
  }

  private final Project project;

  public ProjectRootManager(Project project) {
    this.project = project;
  }

  /** A project's one content root is its folder. */
  public VirtualFile[] getContentRoots() {
    VirtualFile root = project.getBasePath() == null ? null : LocalFileSystem.getInstance().findFileByPath(project.getBasePath());
    return root == null ? VirtualFile.EMPTY_ARRAY : new VirtualFile[]{root};
  }
}

// Stand-in for the host's ProjectFileIndex: a file belongs to the module with the nearest directory above it.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Path;

@Service(Service.Level.PROJECT)
public final class ProjectFileIndex {
  private final Project project;

  public ProjectFileIndex(Project project) {
    this.project = project;
  }

  public static ProjectFileIndex getInstance(Project project) {
    return project.getService(ProjectFileIndex.class);
  }

  public Module getModuleForFile(VirtualFile file) {
    Path path = Path.of(file.getPath()).toAbsolutePath().normalize();
    Module result = null;
    int depth = -1;
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      Path dir = module.getModuleNioFile().getParent();
      if (path.startsWith(dir) && dir.getNameCount() > depth) {
        result = module;
        depth = dir.getNameCount();
      }
    }
    return result;
  }

  /** The project's folder, when the file is under it. */
  public VirtualFile getContentRootForFile(VirtualFile file) {
    for (VirtualFile root : ProjectRootManager.getInstance(project).getContentRoots()) {
      if (VfsUtilCore.isAncestor(root, file, false)) return root;
    }
    return null;
  }
}

// Stand-in for the host's NodePackage: a package folder; its version is read from its package.json.
package com.intellij.javascript.nodejs.util;

import com.intellij.javascript.nodejs.PackageJsonData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.text.SemVer;

public class NodePackage {
  private final String systemIndependentPath;

  public NodePackage(String path) {
    systemIndependentPath = path.replace('\\', '/');
  }

  public String getSystemIndependentPath() {
    return systemIndependentPath;
  }

  public String getName() {
    int slash = systemIndependentPath.lastIndexOf('/');
    return slash < 0 ? systemIndependentPath : systemIndependentPath.substring(slash + 1);
  }

  /** A package that ships with the host rather than with the project. */
  public boolean isBundled() {
    return false;
  }

  public SemVer getVersion(Project project) {
    VirtualFile dir = LocalFileSystem.getInstance().findFileByPath(systemIndependentPath);
    VirtualFile packageJson = dir != null ? dir.findChild("package.json") : null;
    return packageJson != null ? PackageJsonData.getOrCreate(packageJson).getVersion() : null;
  }
}

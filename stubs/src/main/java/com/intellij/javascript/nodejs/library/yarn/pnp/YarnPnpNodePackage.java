// Stand-in for the host's YarnPnpNodePackage: a package installed by Yarn Plug'n'Play.
package com.intellij.javascript.nodejs.library.yarn.pnp;

import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class YarnPnpNodePackage extends NodePackage {
  private final VirtualFile packageJson;

  public YarnPnpNodePackage(String path, VirtualFile packageJson) {
    super(path);
    this.packageJson = packageJson;
  }

  public VirtualFile getPackageJson(Project project) {
    return packageJson;
  }
}

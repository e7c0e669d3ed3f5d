// Stand-in for the host's YarnPnpManager: the stand-in host knows of no Plug'n'Play installs.
package com.intellij.javascript.nodejs.library.yarn.pnp;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class YarnPnpManager {
  private static final YarnPnpManager instance = new YarnPnpManager();

  public static YarnPnpManager getInstance(Project project) {
    return instance;
  }

  public VirtualFile findInstalledPackageDir(VirtualFile packageJson, String packageName) {
    return null;
  }
}

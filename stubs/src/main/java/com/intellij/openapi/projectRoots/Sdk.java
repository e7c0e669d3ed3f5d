// Stand-in for the host's Sdk: only the members this project calls.
package com.intellij.openapi.projectRoots;

import com.intellij.openapi.vfs.VirtualFile;

public interface Sdk {
  String getName();

  VirtualFile getHomeDirectory();
}

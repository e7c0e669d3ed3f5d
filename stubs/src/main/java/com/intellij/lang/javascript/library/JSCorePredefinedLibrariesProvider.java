// Stand-in for the host's JSCorePredefinedLibrariesProvider: the stand-in host bundles no libraries.
package com.intellij.lang.javascript.library;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Set;

public final class JSCorePredefinedLibrariesProvider {
  private JSCorePredefinedLibrariesProvider() { }

  public static Set<VirtualFile> getReactPredefinedLibraryFiles() {
    return Set.of();
  }

  public static VirtualFile getReactLibraryFile() {
    return null;
  }
}

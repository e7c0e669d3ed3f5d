// Stand-in for the host's JSLibraryUtil: only the members this project calls.
package com.intellij.lang.javascript.library;

import com.intellij.openapi.vfs.VirtualFile;

public final class JSLibraryUtil {
  private JSLibraryUtil() { }

  /** Whether a folder of the name lies between the file and the root (any folder when the root is null). */
  public static boolean hasDirectoryInPath(VirtualFile file, String directoryName, VirtualFile root) {
    for (VirtualFile dir = file.getParent(); dir != null && !dir.equals(root); dir = dir.getParent()) {
      if (dir.getName().equals(directoryName)) return true;
    }
    return false;
  }
}

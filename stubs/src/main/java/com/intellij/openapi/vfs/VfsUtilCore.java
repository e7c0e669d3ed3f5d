// Stand-in for the host's VfsUtilCore: only the members this project calls.
package com.intellij.openapi.vfs;

public final class VfsUtilCore {
  private VfsUtilCore() { }

  public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
    String ancestorPath = ancestor.getPath();
    String path = file.getPath();
    if (path.equals(ancestorPath)) return !strict;
    return path.startsWith(ancestorPath.endsWith("/") ? ancestorPath : ancestorPath + "/");
  }

  /** The path of the file below the ancestor, '/'-separated; null when it is not below it. */
  public static String getRelativePath(VirtualFile file, VirtualFile ancestor) {
    if (!isAncestor(ancestor, file, false)) return null;
    String path = file.getPath().substring(ancestor.getPath().length());
    return path.startsWith("/") ? path.substring(1) : path;
  }
}

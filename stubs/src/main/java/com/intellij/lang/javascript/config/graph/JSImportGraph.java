// Stand-in for the host's JSImportGraph: the files a config or a file takes in (the stand-in host follows no imports: the files below a config's folder, outside node_modules).
package com.intellij.lang.javascript.config.graph;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWithId;

import java.util.LinkedHashSet;
import java.util.Set;

public class JSImportGraph {
  private final VirtualFile root;
  private final boolean folder;
  private volatile Set<VirtualFile> nodes;

  JSImportGraph(VirtualFile root, boolean folder) {
    this.root = root;
    this.folder = folder;
  }

  public static int getFileId(VirtualFile file) {
    return file instanceof VirtualFileWithId withId ? withId.getId() : 0;
  }

  public void initialize() {
    getNodes();
  }

  public void initialize(boolean force) {
    if (force) nodes = null;
    initialize();
  }

  public Set<VirtualFile> getNodes() {
    Set<VirtualFile> result = nodes;
    if (result == null) {
      result = new LinkedHashSet<>();
      if (folder) collect(root, result);
      else result.add(root);
      nodes = result;
    }
    return result;
  }

  private static void collect(VirtualFile dir, Set<VirtualFile> result) {
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) {
        if (!child.getName().equals("node_modules")) collect(child, result);
      }
      else result.add(child);
    }
  }

  public boolean containsFile(VirtualFile file) {
    return getNodes().contains(file);
  }

  public boolean containsId(int id) {
    for (VirtualFile file : getNodes()) {
      if (getFileId(file) == id) return true;
    }
    return false;
  }
}

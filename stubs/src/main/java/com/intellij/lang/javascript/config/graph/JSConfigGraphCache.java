// Stand-in for the host's JSConfigGraphCache: a config takes in the files below its folder (see JSImportGraph).
package com.intellij.lang.javascript.config.graph;

import com.intellij.lang.javascript.config.JSConfig;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

public class JSConfigGraphCache {
  private static final JSConfigGraphCache instance = new JSConfigGraphCache();

  /**
   * The project is ignored, so all projects share one cache, unlike the host's per-project
   * service.
   */
  public static JSConfigGraphCache getService(Project project) {
    return instance;
  }

  /** The graph of a file that no config takes in: the file alone. */
  public JSImportGraph getGraph(VirtualFile file) {
    return new JSImportGraph(file, false);
  }

  public JSImportGraph getGraph(JSConfig config) {
    return new JSImportGraph(config.getConfigFile().getParent(), true);
  }

  public boolean isConfigInclude(VirtualFile file, JSConfig config) {
    VirtualFile dir = config.getConfigFile().getParent();
    return dir != null && VfsUtilCore.isAncestor(dir, file, true) && !file.getPath().contains("/node_modules/");
  }
}

// Stand-in for the host's ProjectUtil: only the members this project calls.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectUtil {
  private ProjectUtil() { }

  /** The directory of the module's file, or null where it is gone. */
  public static VirtualFile guessModuleDir(Module module) {
    return LocalFileSystem.getInstance().findFileByNioFile(module.getModuleNioFile().getParent());
  }
}

// Stand-in for the host's SelectInContext: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** The file to select in a view. */
public interface SelectInContext {
  Project getProject();

  VirtualFile getVirtualFile();
}

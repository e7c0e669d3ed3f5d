// Stand-in for the host's Project: only the members this project calls.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

public interface Project extends ComponentManager {
  String getName();

  String getBasePath();

  default boolean isOpen() {
    return !isDisposed();
  }

  default boolean isDefault() {
    return false;
  }

  /** A condition that holds once the project is disposed. */
  default Condition<?> getDisposed() {
    return o -> isDisposed();
  }

  /** The project's folder. */
  default VirtualFile getBaseDir() {
    return getBasePath() == null ? null : LocalFileSystem.getInstance().findFileByPath(getBasePath());
  }
}

// Stand-in for the host's Project: only the members this project calls.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;

public interface Project extends ComponentManager {
  String getName();

  String getBasePath();

  default boolean isOpen() {
    return !isDisposed();
  }

  default boolean isDefault() {
    return false;
  }
}

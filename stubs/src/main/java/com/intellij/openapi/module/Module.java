// Stand-in for the host's Module: only the members this project calls.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

import java.nio.file.Path;

public interface Module {
  String getName();

  Project getProject();

  /** The module file; the module's directory is its parent. */
  Path getModuleNioFile();

  default String getModuleFilePath() {
    return getModuleNioFile().toString();
  }
}

// Stand-in for the host's module: a name and a module file in the module's directory.
package com.intellij.openapi.module.impl;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import java.nio.file.Path;

public final class ModuleImpl implements Module {
  private final String name;
  private final Project project;
  private final Path moduleFile;

  public ModuleImpl(String name, Project project, Path moduleFile) {
    this.name = name;
    this.project = project;
    this.moduleFile = moduleFile;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public Path getModuleNioFile() {
    return moduleFile;
  }

  @Override
  public String toString() {
    return "Module: '" + name + "'";
  }
}

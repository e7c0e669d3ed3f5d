// Stand-in for the host's project: a folder with its own services and listeners from the plug-in descriptors.
package com.intellij.openapi.project.impl;

import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.project.Project;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.nio.file.Path;

public class ProjectImpl extends ComponentManagerImpl implements Project {
  private final Path basePath;

  public ProjectImpl(Path basePath) {
    super(PluginRegistry.getInstance().projectListeners());
    this.basePath = basePath.toAbsolutePath().normalize();
  }

  @Override
  public String getName() {
    Path name = basePath.getFileName();
    return name == null ? basePath.toString() : name.toString();
  }

  @Override
  public String getBasePath() {
    return basePath.toString().replace('\\', '/');
  }

  @Override
  protected String serviceImplementation(String serviceInterface) {
    return PluginRegistry.getInstance().projectServiceImplementation(serviceInterface);
  }

  @Override
  public String toString() {
    return "Project(" + getName() + ")";
  }
}

// Stand-in for the host's ArtifactDependencyNode: only the members this project calls.
package com.intellij.openapi.externalSystem.model.project.dependencies;

import java.util.List;

public record ArtifactDependencyNode(String group, String module, String version, List<DependencyNode> dependencies) implements DependencyNode {
  public String getGroup() {
    return group;
  }

  public String getModule() {
    return module;
  }

  public String getVersion() {
    return version;
  }

  @Override
  public List<DependencyNode> getDependencies() {
    return dependencies;
  }
}

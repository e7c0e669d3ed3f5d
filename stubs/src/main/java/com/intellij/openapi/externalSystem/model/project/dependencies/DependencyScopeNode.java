// Stand-in for the host's DependencyScopeNode: only the members this project calls.
package com.intellij.openapi.externalSystem.model.project.dependencies;

import java.util.List;

public record DependencyScopeNode(String scope, List<DependencyNode> dependencies) implements DependencyNode {
  @Override
  public List<DependencyNode> getDependencies() {
    return dependencies;
  }
}

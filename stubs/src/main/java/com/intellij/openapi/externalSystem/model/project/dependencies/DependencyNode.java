// Stand-in for the host's DependencyNode: only the members this project calls.
package com.intellij.openapi.externalSystem.model.project.dependencies;

import java.util.List;

public interface DependencyNode {
  List<DependencyNode> getDependencies();
}

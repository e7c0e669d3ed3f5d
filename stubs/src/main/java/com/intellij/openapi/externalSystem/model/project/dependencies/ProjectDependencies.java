// Stand-in for the host's ProjectDependencies: only the members this project calls.
package com.intellij.openapi.externalSystem.model.project.dependencies;

import java.util.List;

public record ProjectDependencies(List<ComponentDependencies> componentsDependencies) {
  public List<ComponentDependencies> getComponentsDependencies() {
    return componentsDependencies;
  }
}

// Stand-in for the host's ComponentDependencies: only the members this project calls.
package com.intellij.openapi.externalSystem.model.project.dependencies;

public record ComponentDependencies(String componentName, DependencyScopeNode compileDependenciesGraph) {
  public String getComponentName() {
    return componentName;
  }

  public DependencyScopeNode getCompileDependenciesGraph() {
    return compileDependenciesGraph;
  }
}

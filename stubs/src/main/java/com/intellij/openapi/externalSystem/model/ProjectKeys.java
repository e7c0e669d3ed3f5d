// Stand-in for the host's ProjectKeys: only the members this project calls.
package com.intellij.openapi.externalSystem.model;

import com.intellij.openapi.externalSystem.model.project.ModuleData;
import com.intellij.openapi.externalSystem.model.project.dependencies.ProjectDependencies;

public final class ProjectKeys {
  public static final Key<ModuleData> MODULE = Key.create(ModuleData.class);
  public static final Key<ProjectDependencies> DEPENDENCIES_GRAPH = Key.create(ProjectDependencies.class);
}

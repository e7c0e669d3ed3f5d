// Stand-in for the Gradle DSL model's DependenciesModel: only the members this project calls.
package com.android.tools.idea.gradle.dsl.api.dependencies;

import java.util.List;

public interface DependenciesModel {
  List<ArtifactDependencyModel> artifacts();
}

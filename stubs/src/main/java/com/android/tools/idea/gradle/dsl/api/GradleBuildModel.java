// Stand-in for the Gradle DSL model's GradleBuildModel: only the members this project calls.
package com.android.tools.idea.gradle.dsl.api;

import com.android.tools.idea.gradle.dsl.api.dependencies.DependenciesModel;

public interface GradleBuildModel {
  DependenciesModel dependencies();
}

// Stand-in for the Gradle DSL model's ProjectBuildModel: the stand-in host reads no Gradle build script.
package com.android.tools.idea.gradle.dsl.api;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectBuildModel {
  public static ProjectBuildModel get(Project project) {
    return new ProjectBuildModel();
  }

  public GradleBuildModel getModuleBuildModel(Module module) {
    return null;
  }

  public GradleBuildModel getModuleBuildModel(VirtualFile file) {
    return null;
  }

  /**
   * Writes nothing, unlike the host's ProjectBuildModel, which saves pending edits to the build
   * files.
   */
  public void applyChanges() { }
}

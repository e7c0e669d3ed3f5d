// Stand-in for the Gradle plug-in's CachedModuleDataFinder: the stand-in host imports no Gradle module.
package org.jetbrains.plugins.gradle.execution.build;

import com.intellij.openapi.externalSystem.model.DataNode;
import com.intellij.openapi.externalSystem.model.project.ModuleData;
import com.intellij.openapi.module.Module;

public final class CachedModuleDataFinder {
  private CachedModuleDataFinder() { }

  public static DataNode<? extends ModuleData> findMainModuleData(Module module) {
    return null;
  }
}

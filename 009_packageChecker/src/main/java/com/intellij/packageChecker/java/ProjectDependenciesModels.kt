package com.intellij.packageChecker.java

import com.intellij.openapi.externalSystem.model.ProjectSystemId
import com.intellij.openapi.externalSystem.util.ExternalSystemApiUtil
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project

object ProjectDependenciesModels {
  /**
   * Ids are matched by string, so the case of each id matters.
   */
  val GRADLE_SYSTEM_ID = ProjectSystemId("GRADLE")
  val MAVEN_SYSTEM_ID = ProjectSystemId("Maven")

  /** True when a module of the project is imported from the build system [systemId]. */
  fun isProjectOfSystem(project: Project, systemId: ProjectSystemId): Boolean =
    ModuleManager.getInstance(project).modules.any { ExternalSystemApiUtil.isExternalSystemAwareModule(systemId, it) }
}

package com.intellij.packageChecker.model.impl

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.model.ModuleModel
import com.intellij.packageChecker.model.ProjectDependenciesModel

/** All the dependency models that support the project, as one. */
class ProjectDependenciesModelImpl(private val project: Project) {
  val models: List<ProjectDependenciesModel>
    get() = ProjectDependenciesModel.EP_NAME.getExtensions(project).filter { it.supports(project) }

  val modules: List<ModuleModel>
    get() = models.flatMap { it.modules }

  fun refresh(project: Project) {
    models.forEach { it.refresh(project) }
  }

  companion object {
    fun getInstance(project: Project): ProjectDependenciesModelImpl = project.service()
  }
}

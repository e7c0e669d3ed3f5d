package com.intellij.packageChecker.model.impl

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.model.ModuleModel
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.packageChecker.service.PackageChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** All the dependency models that support the project, as one. */
class ProjectDependenciesModelImpl(private val project: Project, private val coroutineScope: CoroutineScope) {
  /**
   * Recomputed on every access, asking each extension whether it supports the project.
   */
  val models: List<ProjectDependenciesModel>
    get() = ProjectDependenciesModel.EP_NAME.getExtensions(project).filter { it.supports(project) }

  /**
   * Modules of all supported models, in model order.
   */
  val modules: List<ModuleModel>
    get() = models.flatMap { it.modules }

  /** Reads each supported model again, then has the packages checked once: with no model, a check of no packages. */
  fun refresh(project: Project) {
    coroutineScope.launch {
      // Every supported model must extend ProjectDependenciesModelBase, or the cast fails and this
      // refresh ends before the check; updates run one after another here.
      models.forEach { (it as ProjectDependenciesModelBase<*>).update() }
      // Runs after all updates, so the check sees every model's new modules.
      PackageChecker.getInstance(project).checkPackages()
    }
  }

  companion object {
    fun getInstance(project: Project): ProjectDependenciesModelImpl = project.service()
  }
}

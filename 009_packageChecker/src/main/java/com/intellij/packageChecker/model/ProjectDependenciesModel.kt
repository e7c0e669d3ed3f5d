package com.intellij.packageChecker.model

import com.intellij.openapi.extensions.ProjectExtensionPointName
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.psi.PsiFile

/** The dependency trees of the project's modules under one build system. */
interface ProjectDependenciesModel {
  /** The module models found by the last refresh. */
  val modules: List<ModuleModel>

  /**
   * Whether this build system applies to the project at all.
   */
  fun supports(project: Project): Boolean

  /**
   * Whether this model reads the given build file.
   */
  fun supports(psiFile: PsiFile): Boolean

  fun supports(module: Module): Boolean

  fun declaredDependencies(psiFile: PsiFile): List<PackageDeclaration>

  /**
   * The declarations in the build files of the given module.
   */
  fun declaredDependencies(module: Module): List<PackageDeclaration>

  /**
   * The libraries installed for the given module.
   */
  fun libraryDependencies(module: Module): List<LibraryDependency>

  /** Reads the modules again, then has their packages checked. */
  fun refresh(project: Project)

  companion object {
    // Callers either iterate all models or pick one by class with findExtensionOrFail, which
    // throws when it is absent.
    val EP_NAME: ProjectExtensionPointName<ProjectDependenciesModel> = ProjectExtensionPointName("com.intellij.packageChecker.projectDependenciesModel")
  }
}

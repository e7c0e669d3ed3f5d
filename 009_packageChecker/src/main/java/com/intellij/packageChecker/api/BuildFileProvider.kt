package com.intellij.packageChecker.api

import com.intellij.openapi.extensions.ProjectExtensionPointName
import com.intellij.openapi.module.Module
import com.intellij.psi.PsiFile
import org.jetbrains.security.package_.Package

/** Reads and edits the packages of one kind of build file. */
interface BuildFileProvider {
  val id: String

  fun supports(file: PsiFile): Boolean

  fun supports(module: Module): Boolean

  /** The installed packages that the file's declarations resolve to. */
  fun importedPackages(file: PsiFile): List<Package>

  fun importedPackages(module: Module): List<Package>

  /** The packages written in the file, each with the element that declares it. */
  fun declaredDependencies(file: PsiFile): List<PackageDeclaration>

  /**
   * Unless a provider overrides this, a module has no declarations.
   */
  fun declaredDependencies(module: Module): List<PackageDeclaration> = emptyList()

  /** Rewrites the declared version of [pkg] in the file to [version]. */
  fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String)

  /** The direct dependencies of the file, each with its own dependencies. */
  fun getRoots(file: PsiFile, pkgs: List<Package>): Map<Package, List<Package>>

  companion object {
    // Callers either iterate these providers or pick one by class with findExtensionOrFail, which
    // throws when it is absent.
    val EP_NAME: ProjectExtensionPointName<BuildFileProvider> = ProjectExtensionPointName("com.intellij.packageChecker.buildFileProvider")
  }
}

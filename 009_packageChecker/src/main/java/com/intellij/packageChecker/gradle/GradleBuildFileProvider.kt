package com.intellij.packageChecker.gradle

import com.android.tools.idea.gradle.dsl.api.ProjectBuildModel
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.packageChecker.PackagesInterner
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.psi.PsiFile
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

/** Gradle build scripts: the artifacts they declare, and the packages the import resolved for them. */
class GradleBuildFileProvider(private val project: Project) : BuildFileProvider {
  override val id = "gradle"

  /**
   * Matches on the file name only, so a file with either name counts wherever it lies.
   */
  override fun supports(file: PsiFile) = file.name in BUILD_FILE_NAMES

  /**
   * True only when the guessed module directory directly holds a build script; no guessed
   * directory gives false.
   */
  override fun supports(module: Module) = BUILD_FILE_NAMES.any { ProjectUtil.guessModuleDir(module)?.findChild(it) != null }

  /**
   * The direct dependencies of the modules whose build file is this one.
   */
  override fun importedPackages(file: PsiFile): List<Package> = getRoots(file, emptyList()).keys.toList()

  override fun importedPackages(module: Module): List<Package> =
    model().modules.filter { it.platformModule == module }.flatMap { it.dependencies }.map { it.pkg }

  override fun declaredDependencies(file: PsiFile): List<PackageDeclaration> {
    // A file without a Gradle build model declares nothing.
    val buildModel = ProjectBuildModel.get(project).getModuleBuildModel(file.virtualFile) ?: return emptyList()
    val interner = PackagesInterner.getInstance(project)
    return buildModel.dependencies().artifacts().mapNotNull {
      // Artifacts whose name or version has no string value are skipped. The group may be null.
      val name = it.name().valueAsString() ?: return@mapNotNull null
      val version = it.version().valueAsString() ?: return@mapNotNull null
      // Interned, so equal packages declared in several files share one instance.
      PackageDeclaration(interner.intern(Package(PackageType.maven, it.group().valueAsString(), name, version)), it.psiElement, it.version().psiElement)
    }
  }

  override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
    val projectBuildModel = ProjectBuildModel.get(project)
    val buildModel = projectBuildModel.getModuleBuildModel(file.virtualFile) ?: return
    // Matches on group and name only, so every matching artifact gets the new version, whatever
    // its current one.
    buildModel.dependencies().artifacts()
      .filter { it.group().valueAsString() == pkg.namespace && it.name().valueAsString() == pkg.name }
      .forEach { it.version().setValue(version) }
    // Edits stay in the model until applyChanges writes them to the files.
    projectBuildModel.applyChanges()
  }

  /**
   * associate keeps the last entry, so when two dependencies have equal packages, the later one's
   * children win.
   */
  override fun getRoots(file: PsiFile, pkgs: List<Package>): Map<Package, List<Package>> =
    model().modules.filter { it.buildFile == file.virtualFile }
      .flatMap { it.dependencies }
      .associate { dependency -> dependency.pkg to dependency.children.map { it.pkg } }

  /**
   * Throws when the Gradle model is not registered.
   */
  private fun model() = ProjectDependenciesModel.EP_NAME.findExtensionOrFail(GradleProjectDependenciesModel::class.java, project)

  companion object {
    val BUILD_FILE_NAMES = setOf("build.gradle", "build.gradle.kts")
  }
}

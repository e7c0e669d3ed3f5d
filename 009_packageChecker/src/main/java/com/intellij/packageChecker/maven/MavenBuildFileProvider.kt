package com.intellij.packageChecker.maven

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.packageChecker.PackagesInterner
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.psi.PsiFile
import org.jetbrains.idea.maven.dom.MavenDomUtil
import org.jetbrains.idea.maven.model.MavenArtifact
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

/** The Maven package of an artifact; null without a version. */
fun createPackage(artifact: MavenArtifact): Package? =
  Package(PackageType.maven, artifact.groupId, artifact.artifactId ?: return null, artifact.version ?: return null)

/** pom.xml files: the dependencies they declare, and the packages the import resolved for them. */
class MavenBuildFileProvider(private val project: Project) : BuildFileProvider {
  override val id = "maven"

  // Matches on the file name only, wherever the file lies.
  override fun supports(file: PsiFile) = file.name == BUILD_FILE_NAME

  // True only when the guessed module directory directly holds a pom.xml.
  override fun supports(module: Module) = ProjectUtil.guessModuleDir(module)?.findChild(BUILD_FILE_NAME) != null

  override fun importedPackages(file: PsiFile): List<Package> = getRoots(file, emptyList()).keys.toList()

  override fun importedPackages(module: Module): List<Package> =
    model().modules.filter { it.platformModule == module }.flatMap { it.dependencies }.map { it.pkg }

  override fun declaredDependencies(file: PsiFile): List<PackageDeclaration> {
    // A file without a Maven DOM model declares nothing.
    val domModel = MavenDomUtil.getMavenDomProjectModel(project, file.virtualFile) ?: return emptyList()
    val interner = PackagesInterner.getInstance(project)
    // Only the project's own dependencies section is read. Entries without a string artifactId or
    // version are skipped; the groupId may be null.
    return domModel.dependencies.dependencies.mapNotNull {
      val name = it.artifactId.stringValue ?: return@mapNotNull null
      val version = it.version.stringValue ?: return@mapNotNull null
      // The dependency tag marks the problem, and the version tag is kept separately for edits.
      PackageDeclaration(interner.intern(Package(PackageType.maven, it.groupId.stringValue, name, version)), it.xmlTag, it.version.xmlTag)
    }
  }

  override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
    val domModel = MavenDomUtil.getMavenDomProjectModel(project, file.virtualFile) ?: return
    // Matches on groupId and artifactId only, so every matching dependency gets the new version.
    domModel.dependencies.dependencies
      .filter { it.groupId.stringValue == pkg.namespace && it.artifactId.stringValue == pkg.name }
      .forEach { it.version.stringValue = version }
  }

  // associate keeps the last entry, so when two dependencies have equal packages, the later one's
  // children win.
  override fun getRoots(file: PsiFile, pkgs: List<Package>): Map<Package, List<Package>> =
    model().modules.filter { it.buildFile == file.virtualFile }
      .flatMap { it.dependencies }
      .associate { dependency -> dependency.pkg to dependency.children.map { it.pkg } }

  // Throws when the Maven model is not registered.
  private fun model() = ProjectDependenciesModel.EP_NAME.findExtensionOrFail(MavenProjectDependenciesModel::class.java, project)

  companion object {
    const val BUILD_FILE_NAME = "pom.xml"
  }
}

package com.intellij.packageChecker.php

import com.intellij.json.psi.JsonElementGenerator
import com.intellij.json.psi.JsonFile
import com.intellij.json.psi.JsonObject
import com.intellij.json.psi.JsonProperty
import com.intellij.json.psi.JsonStringLiteral
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.findPsiFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.psi.PsiFile
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

/**
 * composer.json files: the `vendor/name` packages of `require` and `require-dev` (platform
 * requirements such as `php` or `ext-json` are not packages), and those installed as composer.lock
 * lists them.
 */
class ComposerBuildFileProvider(private val project: Project) : BuildFileProvider {
  override val id = "composer"

  override fun supports(file: PsiFile) = file.name == ComposerUtils.COMPOSER_BUILD_FILE

  override fun supports(module: Module) = ComposerUtils.findComposerVirtualFile(module) != null

  override fun importedPackages(file: PsiFile): List<Package> {
    // The lock file must sit beside composer.json; without it, or if it isn't JSON, nothing counts
    // as imported.
    val lockFile = file.virtualFile?.parent?.findChild(LOCK_FILE)?.findPsiFile(project) as? JsonFile ?: return emptyList()
    // Runtime packages, then dev packages, of the lock; a missing section adds nothing.
    return listOf("packages", "packages-dev").flatMap { lockFile.objectProperty(it)?.value?.children.orEmpty().toList() }
      .filterIsInstance<JsonObject>().mapNotNull {
        // Entries lacking a string name or version are skipped.
        val name = (it.findProperty("name")?.value as? JsonStringLiteral)?.value ?: return@mapNotNull null
        val version = (it.findProperty("version")?.value as? JsonStringLiteral)?.value ?: return@mapNotNull null
        // Names without '/' give null here and are dropped.
        createPackage(name, version)
      }
  }

  override fun importedPackages(module: Module): List<Package> =
    ComposerUtils.findComposerPsiFile(module)?.let { importedPackages(it) } ?: emptyList()

  override fun declaredDependencies(file: PsiFile): List<PackageDeclaration> =
    requirements(file).mapNotNull { property ->
      val constraint = property.value as? JsonStringLiteral ?: return@mapNotNull null
      // Only leading operator characters are stripped: "^1.2" gives "1.2", ">= v2.0" gives "2.0",
      // "^1.2 || ^2.0" gives "1.2 || ^2.0". Non-string values are skipped.
      val pkg = createPackage(property.name, constraint.value.trimStart('^', '~', '>', '=', '<', 'v', ' ')) ?: return@mapNotNull null
      PackageDeclaration(pkg, property, constraint)
    }

  override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
    val generator = JsonElementGenerator(project)
    // In both require sections, each matching constraint literal is replaced by the bare version,
    // e.g. "^1.2" becomes "1.4.0".
    requirements(file).filter { createPackage(it.name, "")?.matches(pkg) == true }
      .forEach { it.value?.replace(generator.createStringLiteral(version)) }
  }

  /**
   * Every locked package is its own root, with no children.
   */
  override fun getRoots(file: PsiFile, pkgs: List<Package>): Map<Package, List<Package>> =
    importedPackages(file).associateWith { emptyList() }

  private fun requirements(file: PsiFile): List<JsonProperty> {
    // A file that isn't JSON has no requirements.
    val jsonFile = file as? JsonFile ?: return emptyList()
    return listOf(ComposerUtils.COMPOSER_REQUIRE_LITERAL, ComposerUtils.COMPOSER_REQUIRE_DEV_LITERAL)
      .flatMap { (jsonFile.objectProperty(it)?.value as? JsonObject)?.propertyList.orEmpty() }
  }

  /**
   * Only top-level properties; null when the top value isn't an object.
   */
  private fun JsonFile.objectProperty(name: String): JsonProperty? = (topLevelValue as? JsonObject)?.findProperty(name)

  private fun createPackage(name: String, version: String): Package? {
    // Only vendor/name entries are packages, so "php" or "ext-json" give null. Split at the first
    // '/': "a/b/c" has vendor "a" and name "b/c".
    if ('/' !in name) return null
    return Package(PackageType.composer, name.substringBefore('/'), name.substringAfter('/'), version)
  }

  companion object {
    const val LOCK_FILE = "composer.lock"
  }
}

package com.intellij.packageChecker.python

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.jetbrains.python.packaging.PyRequirement
import com.jetbrains.python.packaging.common.PythonPackage
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkUtil
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

/**
 * Base of the Python build files: each names its module's script and reads requirements from it;
 * requirements are matched with the packages installed in the modules' Python SDKs.
 */
abstract class PythonBuildFileProvider(val project: Project) : BuildFileProvider {
  abstract fun moduleScript(module: Module): PsiFile?

  abstract fun getRequirementsFromFile(file: PsiFile): List<PyRequirement>

  /**
   * A module counts only when its build file is found and loads as PSI.
   */
  override fun supports(module: Module) = moduleScript(module) != null

  /**
   * Only requirements with an installed match count, and the installed version is the one
   * reported.
   */
  override fun importedPackages(file: PsiFile): List<Package> =
    getMatchingImported(getRequirementsFromFile(file)).mapNotNull { (_, installed) -> installed?.let { getPackageFromPyPackage(it) } }

  override fun importedPackages(module: Module): List<Package> = moduleScript(module)?.let { importedPackages(it) } ?: emptyList()

  /**
   * Each requirement with the installed package of its version, or its first declared version
   * where none is installed; the element is the one in the file that names it.
   */
  override fun declaredDependencies(file: PsiFile): List<PackageDeclaration> {
    // Every element except the file itself; the first whose text names the requirement becomes the
    // declaration, or null if none does.
    val elements = PsiTreeUtil.collectElements(file) { it !is PsiFile }
    // Without an installed match the first specifier's version is used, e.g. ">=1.2,<2" gives
    // "1.2"; with no specifier, ANY_VERSION.
    return getMatchingImported(getRequirementsFromFile(file)).map { (requirement, installed) ->
      val pkg = installed?.let { getPackageFromPyPackage(it) }
                ?: Package(PackageType.pypi, null, requirement.name, requirement.versionSpecs.firstOrNull()?.version ?: ANY_VERSION)
      PackageDeclaration(pkg, elements.find { names(it, requirement) }, null)
    }
  }

  override fun declaredDependencies(module: Module): List<PackageDeclaration> =
    moduleScript(module)?.let { declaredDependencies(it) } ?: emptyList()

  /**
   * Each declared package is a root without children.
   */
  override fun getRoots(file: PsiFile, pkgs: List<Package>): Map<Package, List<Package>> =
    declaredDependencies(file).associate { it.pkg to emptyList() }

  /** Each requirement with the installed package of the same name, if any. */
  fun getMatchingImported(requirements: List<PyRequirement>): List<Pair<PyRequirement, PythonPackage?>> {
    // Packages of every module's SDK, each SDK read once, so a requirement matches a package
    // installed in any module of the project.
    val installed = ModuleManager.getInstance(project).modules
      .mapNotNull { PythonSdkUtil.findPythonSdk(it) }
      .distinct()
      .flatMap { PythonPackageManager.forSdk(project, it).installedPackages }
    // Names are compared ignoring case, so "Django" matches "django"; the first SDK holding it
    // wins.
    return requirements.map { requirement -> requirement to installed.find { it.name.equals(requirement.name, ignoreCase = true) } }
  }

  /** Whether the text of [element] starts with the requirement's name as a whole word. */
  private fun names(element: PsiElement, requirement: PyRequirement): Boolean {
    // Quotes are stripped so quoted TOML keys match as well.
    val text = StringUtil.unquoteString(element.text.trim())
    // The next character must not continue a name: for "req", "req>=1" matches but "requests" and
    // "req-x" do not.
    return text.startsWith(requirement.name, ignoreCase = true) &&
           text.getOrNull(requirement.name.length)?.let { it.isLetterOrDigit() || it in "-_." } != true
  }

  companion object {
    /**
     * Marks a requirement with no version and nothing installed.
     */
    const val ANY_VERSION = "0.0.0-ANY"

    fun getPackageFromPyPackage(pyPackage: PythonPackage): Package = Package(PackageType.pypi, null, pyPackage.name, pyPackage.version)
  }
}

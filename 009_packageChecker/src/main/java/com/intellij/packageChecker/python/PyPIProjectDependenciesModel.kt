/*
 * Base for models that build each module's dependency set from Python requirements. getAllModules
 * visits every module and skips those without a build file. It pairs each requirement with an
 * installed package, when one matches, and wraps the result in a Dependency whose context finds
 * the declaring PSI element on demand. After that walk, importedPackages is replaced by the
 * installed packages of all usable module SDKs. Subclasses supply the build file lookup, the
 * requirements, the provider and the build file name.
 */
package com.intellij.packageChecker.python

import com.intellij.execution.ExecutionException
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelBase
import com.intellij.packageChecker.toolwindow.DependencyContext
import com.jetbrains.python.packaging.PyPackageUtil
import com.jetbrains.python.packaging.PyRequirement
import com.jetbrains.python.packaging.common.PythonPackage
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkUtil
import com.jetbrains.python.statistics.modules
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

abstract class PyPIProjectDependenciesModel(
  private val project: Project,
) : ProjectDependenciesModelBase<MutableModuleModel>(SupervisorJob() + CoroutineName(
  PyPIProjectDependenciesModel::class.java.name
)), Disposable {

  init {
    init()
  }

  abstract fun findBuildFile(module: Module): VirtualFile?

  abstract fun getBuildFileSpecificRequirements(module: Module): List<PyRequirement>

  abstract fun findCorrespondingBuildFileProvider(): BuildFileProvider

  override fun supports(project: Project): Boolean {
    // Delegates to isModelSupportedByProject with the subclass's buildFileName.
    return isModelSupportedByProject(project, buildFileName)
  }

  abstract val buildFileName: String

  override fun copyModule(module: MutableModuleModel, newDependencies: Iterable<Dependency>): MutableModuleModel {
    return module.withDependencies(newDependencies)
  }

  /**
   * Empty until the first getAllModules call, then overwritten at the end of each call.
   */
  var importedPackages: List<PythonPackage> = emptyList()

  override fun getAllModules(): Iterable<MutableModuleModel> {
    // mapNotNull drops modules without a build file. The checkCanceled calls let a cancelled
    // progress abort the walk between modules and packages.
    val result = ModuleManager.getInstance(project).modules.mapNotNull { module ->
      ProgressManager.checkCanceled()
      val buildFile = findBuildFile(module) ?: return@mapNotNull null

      ProgressManager.checkCanceled()

      // Matching against installed packages always uses the PythonBuildFileProvider, not the
      // subclass's findCorrespondingBuildFileProvider.
      val pyPIProvider = BuildFileProvider.EP_NAME.findExtensionOrFail(PythonBuildFileProvider::class.java, project)

      val declarations = pyPIProvider.getMatchingImported(getBuildFileSpecificRequirements(module))
      // Computed once per module and captured by every builderFunction below, so later lookups
      // reuse this snapshot.
      val declDependencies = ReadAction.compute<List<PackageDeclaration>, RuntimeException> { declaredDependencies(module) }

      val dependencies = declarations.map { (req, importedPackage) ->
        ProgressManager.checkCanceled()

        // An installed match supplies the package data. Otherwise the first version spec is used,
        // e.g. specs ">=2.0,<3" give "2.0", and no specs give "0.0.0-ANY".
        val pkg = if (importedPackage != null) {
          PythonBuildFileProvider.getPackageFromPyPackage(importedPackage)
        }
        else {
          // requirement is not installed: take the first declared version, if any
          val v = req.versionSpecs.firstOrNull()?.version ?: "0.0.0-ANY"
          Package(PackageType.pypi, null, req.name, v)
        }
        // The builderFunction ignores its arguments and returns the PSI element of the declared
        // dependency whose pkg equals this one, or null if none is equal.
        Dependency(
          pkg, emptySet(),
          DependencyContext(project, module, buildFile, builderFunction = { _, _, _ ->
            declDependencies.find { it.pkg == pkg }?.psiElement
          })
        )
      }

      // toSet merges dependencies that compare equal.
      MutableModuleModel(module.name, module, buildFile, dependencies.toSet(), project)
    }
    importedPackages = getAllImported()
    return result
  }

  private fun getAllImported(): List<PythonPackage> {
    // A disposed project yields no packages.
    if (project.isDisposed) return emptyList()

    // Modules without a Python SDK are dropped. An SDK shared by several modules is listed once
    // per module, so its packages can repeat.
    val allSdks = project.modules
      .mapNotNull {
        PythonSdkUtil.findPythonSdk(it)
      }

    return allSdks
      .filter {
        ProgressManager.checkCanceled()
        // Keeps only SDKs whose home directory exists and whose package management is enabled.
        it.homeDirectory?.exists() == true && PyPackageUtil.packageManagementEnabled(it, false, false)
      }
      .flatMap {
        ProgressManager.checkCanceled()
        try {
          PythonPackageManager.forSdk(project, it).installedPackages
        }
        catch (e: ExecutionException) {
          // An SDK whose package listing fails contributes nothing, while the other SDKs are still
          // read.
          emptyList()
        }
      }
  }
}

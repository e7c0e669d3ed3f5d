/*
 * Keeps the dependency model for modules whose dependencies are declared in a pyproject.toml file,
 * reading them through the Poetry build file provider. The constructor ties the model's lifetime
 * to the project-level PackageCheckerDisposable. It also subscribes to package-management events,
 * so every package change reported for any SDK triggers a refresh of the project.
 */
package com.intellij.packageChecker.python

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.jetbrains.python.extensions.toPsi
import com.jetbrains.python.packaging.common.PythonPackageManagementListener
import com.jetbrains.python.packaging.management.PythonPackageManager
import org.toml.lang.psi.TomlFile

class PoetryDependenciesModel(
  private val project: Project,
) : TextedPythonDependenciesModel(project), Disposable {

  init {
    Disposer.register(PackageCheckerDisposable.getInstance(project), this)
    // The connection is owned by this model, so the subscription ends when the model is disposed
    // together with the project-level parent.
    val messageBusConnection = project.messageBus.connect(this)
    messageBusConnection.subscribe(PythonPackageManager.PACKAGE_MANAGEMENT_TOPIC, object : PythonPackageManagementListener {
      override fun packagesChanged(sdk: Sdk) {
        // The sdk argument is ignored, so a change in any one SDK refreshes the whole project.
        refresh(project)
      }
    })
  }

  /**
   * findExtensionOrFail throws if no PoetryBuildFileProvider is registered, rather than returning
   * null.
   */
  override fun findCorrespondingBuildFileProvider(): PoetryBuildFileProvider = BuildFileProvider.EP_NAME.findExtensionOrFail(
    PoetryBuildFileProvider::class.java, project)

  override fun findBuildFile(module: Module): VirtualFile? {
    return module.pyProjectToml
  }

  override fun declaredDependencies(module: Module): List<PackageDeclaration> {
    // PSI is read here, so the lookup runs in a read action. A missing pyproject.toml and a file
    // whose PSI is not a TomlFile both give an empty list.
    return ReadAction.compute<List<PackageDeclaration>, RuntimeException> {
      val pyProjectVirtualFile = module.pyProjectToml ?: return@compute emptyList()
      val pyProjectVf = pyProjectVirtualFile.toPsi(project) as? TomlFile ?: return@compute emptyList()
      findCorrespondingBuildFileProvider().declaredDependencies(pyProjectVf)
    }
  }
}

package com.intellij.packageChecker.javascript

import com.intellij.javascript.nodejs.PackageJsonData
import com.intellij.lang.javascript.buildTools.npm.PackageJsonUtil
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelBase
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.intellij.psi.PsiFile
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

/** The npm packages installed under node_modules for the dependencies of each module's package.json. */
class NpmProjectDependenciesModel(private val project: Project) :
  ProjectDependenciesModelBase<MutableModuleModel>(SupervisorJob() + CoroutineName(NpmProjectDependenciesModel::class.java.name)) {

  /**
   * Disposed along with the package checker's disposable.
   */
  init {
    Disposer.register(PackageCheckerDisposable.getInstance(project), this)
    init()
  }

  /** The installed packages of every module. */
  val importedPackages: List<Package>
    get() = ModuleManager.getInstance(project).modules.flatMap { installedPackages(it) }

  /**
   * Modules without a package.json are left out.
   */
  override fun getAllModules(): Iterable<MutableModuleModel> =
    ModuleManager.getInstance(project).modules.mapNotNull { module ->
      val packageJson = packageJson(module) ?: return@mapNotNull null
      // Installed packages only, each without children, so npm dependencies form a flat list.
      val dependencies = installedPackages(module).map { Dependency(it, emptySet()) }
      // toSet drops duplicate dependencies.
      MutableModuleModel(module.name, module, packageJson, dependencies.toSet(), project)
    }

  override fun copyModule(module: MutableModuleModel, newDependencies: Iterable<Dependency>) = module.withDependencies(newDependencies)

  override fun supports(project: Project) = isModelSupportedByProject(project, PackageJsonUtil.FILE_NAME)

  override fun supports(psiFile: PsiFile) = provider().supports(psiFile)

  override fun supports(module: Module) = provider().supports(module)

  override fun declaredDependencies(psiFile: PsiFile): List<PackageDeclaration> = provider().declaredDependencies(psiFile)

  /**
   * A module without a script gives no declarations.
   */
  override fun declaredDependencies(module: Module): List<PackageDeclaration> =
    provider().moduleScript(module)?.let { declaredDependencies(it) } ?: emptyList()

  /**
   * Throws when the npm provider is not registered.
   */
  private fun provider() = BuildFileProvider.EP_NAME.findExtensionOrFail(NpmBuildFileProvider::class.java, project)

  private fun packageJson(module: Module): VirtualFile? =
    ProjectUtil.guessModuleDir(module)?.let { PackageJsonUtil.findChildPackageJsonFile(it) }

  /** The version under node_modules of each dependency that is installed. */
  private fun installedPackages(module: Module): List<Package> {
    val packageJson = packageJson(module) ?: return emptyList()
    // Only a node_modules directory beside package.json is looked at; without one, nothing counts
    // as installed.
    val nodeModules = packageJson.parent.findChild("node_modules") ?: return emptyList()
    // Each name from package.json is looked up under node_modules, e.g. "@scope/lib" at
    // node_modules/@scope/lib/package.json. Names that are not installed, or whose package.json
    // has no version, are skipped.
    return PackageJsonData.getOrCreate(packageJson).allDependencyEntries.keys.mapNotNull { name ->
      val installed = nodeModules.findFileByRelativePath("$name/${PackageJsonUtil.FILE_NAME}") ?: return@mapNotNull null
      // The installed version is used, not the range declared in package.json.
      val version = PackageJsonData.getOrCreate(installed).version?.rawVersion ?: return@mapNotNull null
      // The namespace is null, so a scope stays part of the name.
      Package(PackageType.npm, null, name, version)
    }
  }
}

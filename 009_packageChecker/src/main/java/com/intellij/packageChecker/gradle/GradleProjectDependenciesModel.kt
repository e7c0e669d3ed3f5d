/*
 * Supplies the package checker with Gradle dependencies from two sources: the dependency graphs
 * kept in imported external-system project data, and the artifact declarations read from module
 * build scripts through the Gradle DSL build model. The graph path yields one module model per
 * module component, with transitive dependencies nested under direct ones. Signals sent on the
 * import channel are debounced and then trigger a refresh. Both paths pass packages through the
 * project's interner. Each dependency carries a context that can later find its declaring PSI
 * element in the build file under a read action.
 */
package com.intellij.packageChecker.gradle

import com.android.tools.idea.gradle.dsl.api.ProjectBuildModel
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.externalSystem.model.DataNode
import com.intellij.openapi.externalSystem.model.ProjectKeys
import com.intellij.openapi.externalSystem.model.project.dependencies.ComponentDependencies
import com.intellij.openapi.externalSystem.model.project.dependencies.DependencyNode
import com.intellij.openapi.externalSystem.service.project.ProjectDataManager
import com.intellij.openapi.externalSystem.service.project.manage.ProjectDataImportListener
import com.intellij.openapi.externalSystem.util.ExternalSystemApiUtil
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.ModificationTracker
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileUtil
import com.intellij.packageChecker.PackagesInterner
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.java.BuildSystemDependenciesModelBase
import com.intellij.packageChecker.java.ProjectDependenciesModels
import com.intellij.packageChecker.java.createMavenPackage
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.ProjectSnapshot
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.intellij.packageChecker.toolwindow.DependencyContext
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import org.jetbrains.plugins.gradle.execution.build.CachedModuleDataFinder
import org.jetbrains.plugins.gradle.model.ExternalProject
import org.jetbrains.plugins.gradle.service.project.data.ExternalProjectDataCache
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

@Suppress("UnstableApiUsage")
class GradleProjectDependenciesModel(private val project: Project) :
  BuildSystemDependenciesModelBase(),
  ProjectDataImportListener {

  private val logger = Logger.getInstance(javaClass)
  /**
   * Each Unit sent here asks for a refresh. A default Channel() is a rendezvous channel, so a send
   * suspends until the collector below receives it.
   */
  val importChannel = Channel<Unit>()

  init {
    init()
    // The returned instance is discarded; the call is made only so the project's
    // GradleImportListener is obtained here.
    GradleImportListener.getInstance(project)
    coroutineScope.launch(coroutineContext) {
      @OptIn(FlowPreview::class)
      importChannel.consumeAsFlow()
        .debounce(100)
        .collectLatest {
          // Failures are logged and swallowed so the collector keeps running. The stack trace goes
          // only to the debug log.
          try {
            refresh(project)
          }
          catch (e: Exception) {
            val msg = "Cannot process 'Gradle import is finished' signal, reason: ${e.message}"
            logger.warn(msg)
            logger.debug(msg, e)
          }
        }
    }
    // Ties this model's lifetime to the project-level PackageCheckerDisposable.
    Disposer.register(PackageCheckerDisposable.getInstance(project), this)
  }

  override fun supports(project: Project): Boolean {
    return ProjectDependenciesModels.isProjectOfSystem(project, ProjectDependenciesModels.GRADLE_SYSTEM_ID)
  }

  override fun supports(psiFile: PsiFile): Boolean {
    // findExtensionOrFail throws if no GradleBuildFileProvider is registered.
    return BuildFileProvider.EP_NAME.findExtensionOrFail(GradleBuildFileProvider::class.java, project).supports(psiFile)
  }

  override fun supports(module: Module): Boolean =
    BuildFileProvider.EP_NAME.findExtensionOrFail(GradleBuildFileProvider::class.java, project).supports(module)

  override fun getAllModules(): Iterable<MutableModuleModel> {
    logger.info("Start collecting all modules")
    return collectModules()
      .also { logger.info("Finish collecting all modules, count of found modules: ${it.size}") }
  }

  override fun getModificationTracker(psiFile: PsiFile): ModificationTracker =
    psiFile.project.service<GradleFilesModificationTracker>()

  override fun declaredDependencies(project: ProjectSnapshot): List<Package> {
    // this.project is needed here because the parameter named project is the snapshot.
    val projectBuildModel = ProjectBuildModel.get(this.project)

    // After distinct(), an artifact declared in several modules is reported once.
    return project.modules.asSequence()
      .flatMap { declaredDependencies(projectBuildModel, it) }
      .distinct()
      .toList()
  }

  private fun declaredDependencies(projectBuildModel: ProjectBuildModel, module: Module): Sequence<Package> {
    val model = projectBuildModel.getModuleBuildModel(module)
    if (model == null) {
      logger.debug("Cannot find model for module: ", module.name)
      return emptySequence()
    }

    val interner = PackagesInterner.getInstance(project)
    return model
      .dependencies()
      .artifacts()
      .asSequence()
      .mapNotNull {
        val name = it.name().valueAsString()
        val version = it.version().valueAsString()
        val group = it.group().valueAsString()
        if (name != null && version != null) {
          val rawPkg = Package(
            type = PackageType.maven,
            namespace = group,
            name = name,
            version = version,
          )
          interner.intern(rawPkg)
        }
        else {
          null
        }
      }
  }

  private fun collectModules(): List<MutableModuleModel> {
    if (!supports(project)) {
      return emptyList()
    }
    // Looked up below by module data id to find each module's build file.
    val externalProjects = collectExternalProject()
    val externalProjectsData = ProjectDataManager.getInstance().getExternalProjectsData(project, ProjectDependenciesModels.GRADLE_SYSTEM_ID)
    val modules = mutableListOf<MutableModuleModel>()
    for (externalProjectInfo in externalProjectsData) {
      ProgressManager.checkCanceled()
      val externalProjectStructure = externalProjectInfo.externalProjectStructure ?: continue
      val dependencyGraphs = ExternalSystemApiUtil.findAllRecursively(externalProjectStructure, ProjectKeys.DEPENDENCIES_GRAPH)
      for (dependencyGraph in dependencyGraphs) {
        ProgressManager.checkCanceled()
        // Graphs that have no module node above them are skipped, because the id and names come
        // from that node.
        val moduleData = ExternalSystemApiUtil.findParent(dependencyGraph, ProjectKeys.MODULE)?.data ?: continue
        val moduleId = moduleData.id
        val externalProject = externalProjects[moduleId]
        // Passing false looks the file up without refreshing the virtual file system, so an
        // unknown build file gives null.
        val file = externalProject?.buildFile?.let { VfsUtil.findFileByIoFile(it, false) }
        // falls back to the main module of the build file if no module matches the component
        for (component in dependencyGraph.data.componentsDependencies) {
          ProgressManager.checkCanceled()
          // With internal name app and component main, the IDE module app.main is tried first. If
          // it is missing, the build file's main module is used, and the result may still be null.
          val module: Module? = ModuleManager.getInstance(project).findModuleByName(moduleData.internalName + "." + component.componentName)
                                ?: findModule(file)
          modules.add(collectDependencies(moduleId, file, module, component))
        }
      }
    }
    return modules
  }

  private fun collectDependencies(
    moduleId: String,
    file: VirtualFile?,
    platformModule: Module?,
    componentDependencies: ComponentDependencies,
  ): MutableModuleModel {
    // For example, module id :app and component main give :app:main.
    val moduleID: String = moduleId + ":" + componentDependencies.componentName
    logger.debug("Collecting dependencies for ", moduleID)
    // Only each component's compile dependency graph is used.
    val dependencies = collectDependencies(componentDependencies.compileDependenciesGraph.dependencies, platformModule, file)
    return MutableModuleModel(moduleID, platformModule, file, dependencies.toSet(), project)
  }

  private fun collectDependencies(
    componentDependencies: List<DependencyNode>,
    module: Module?,
    file: VirtualFile?,
    parentDependencyContext: DependencyContext? = null,
  ): Set<Dependency> {
    val interner = PackagesInterner.getInstance(project)
    // A node that createMavenPackage cannot turn into a package is dropped together with its whole
    // subtree.
    return componentDependencies.mapNotNull { node ->
      ProgressManager.checkCanceled()
      val p = node.createMavenPackage()
      p?.let { pkg ->
        val interned = interner.intern(pkg)
        // Each top-level node creates a new context. Transitive nodes reuse their top-level
        // ancestor's context, so their declarations are searched with the direct dependency's
        // module and file.
        val context = parentDependencyContext ?: DependencyContext(project, module, file, null) { f, m, pk ->
          findPackageDeclaration(f, m, pk)
        }
        Dependency(interned, collectDependencies(node.dependencies, module, file, context), context)
      }
    }.toSet()
  }

  /**
   * Resolving PSI requires a read action. The result is the first declaration in the file whose
   * package matches pkg, or null if there is no PSI file or no match.
   */
  private fun findPackageDeclaration(file: VirtualFile, module: Module, pkg: Package): PsiElement? = ReadAction.compute<PsiElement?, RuntimeException> {
    val project = module.project
    return@compute VirtualFileUtil.findPsiFile(file, project)?.let { psiFile ->
      declaredDependencies(psiFile).find { it.pkg.matches(pkg) }?.psiElement
    }
  }

  /**
   * Maps every Gradle external project, nested children included, by id. If an id occurs more than
   * once, associateBy keeps the last occurrence.
   */
  private fun collectExternalProject(): Map<String, ExternalProject> =
    ProjectDataManager.getInstance()
      .getExternalProjectsData(project, ProjectDependenciesModels.GRADLE_SYSTEM_ID)
      .mapNotNull {
        ProgressManager.checkCanceled()
        ExternalSystemApiUtil.findAllRecursively(it.externalProjectStructure ?: return@mapNotNull null, ExternalProjectDataCache.KEY).map(DataNode<ExternalProject>::getData)
          .toList().run {
            val acc = mutableListOf<ExternalProject>()
            collectExternalProjectRecursive(this, acc)
            acc
          }
      }
      .flatten()
      .associateBy { it.id }

  /**
   * A whole level is added before recursing into each project's children, so every parent precedes
   * its descendants in acc.
   */
  private fun collectExternalProjectRecursive(projects: Iterable<ExternalProject>, acc: MutableList<ExternalProject>) {
    acc.addAll(projects)
    for (externalProject in projects) {
      ProgressManager.checkCanceled()
      collectExternalProjectRecursive(externalProject.childProjects.values, acc)
    }
  }

  /**
   * Maps the build file to the module that contains it, then to that module's main module from the
   * cached module data, found by name. A missing step at any point gives null.
   */
  private fun findModule(file: VirtualFile?): Module? {
    if (file == null) return null
    return ReadAction.compute<Module?, RuntimeException> {
      val module = ProjectFileIndex.getInstance(project).getModuleForFile(file) ?: return@compute null

      return@compute CachedModuleDataFinder.findMainModuleData(module)
        ?.data
        ?.moduleName
        ?.let { ModuleManager.getInstance(project).findModuleByName(it) }
    }
  }
}

package com.intellij.packageChecker.model.impl

import com.intellij.openapi.Disposable
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.LibraryDependency
import com.intellij.packageChecker.model.ModuleModel
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.packageChecker.service.PackageChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps the module models of one build system, read again in the background on each refresh; the
 * models' coroutines end when it is disposed.
 */
abstract class ProjectDependenciesModelBase<M : ModuleModel>(final override val coroutineContext: CoroutineContext) :
  ProjectDependenciesModel, CoroutineScope, Disposable {

  val coroutineScope: CoroutineScope get() = this

  /**
   * Written by background updates and read from other threads; the list is replaced as a whole,
   * never changed in place.
   */
  @Volatile
  final override var modules: List<M> = emptyList()
    private set

  abstract fun getAllModules(): Iterable<M>

  /** The module with [newDependencies] in place of its own, leaving out those ignored. */
  abstract fun copyModule(module: M, newDependencies: Iterable<Dependency>): M

  override fun libraryDependencies(module: Module): List<LibraryDependency> = emptyList()

  /** Starts the first reading of the modules. */
  fun init() {
    // Asynchronous: until it finishes, modules stays empty, and no check follows this first
    // reading.
    launch { update() }
  }

  override fun refresh(project: Project) {
    // The check runs only after the update, so it sees the new modules; a failed update is logged
    // and the check uses the previous list.
    launch {
      update()
      PackageChecker.getInstance(project).checkPackages()
    }
  }

  internal fun update() {
    try {
      // Passing each module's own dependencies through copyModule leaves out the ignored ones; on
      // failure the previous list stays.
      modules = getAllModules().map { copyModule(it, it.dependencies) }
    }
    catch (e: CancellationException) {
      // Rethrown so cancellation stops the work instead of being logged as a read failure.
      throw e
    }
    catch (e: Exception) {
      LOG.warn("Cannot read the modules of ${javaClass.simpleName}", e)
    }
  }

  override fun dispose() {
    // Ends the update and refresh coroutines still running; the context given must hold a Job, or
    // cancel throws.
    cancel()
  }

  companion object {
    private val LOG = logger<ProjectDependenciesModelBase<*>>()

    /** True when a module's directory holds a file named [buildFileName]. */
    fun isModelSupportedByProject(project: Project, buildFileName: String): Boolean =
      ModuleManager.getInstance(project).modules.any { ProjectUtil.guessModuleDir(it)?.findChild(buildFileName) != null }
  }
}

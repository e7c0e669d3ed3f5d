package com.intellij.packageChecker.java

import com.intellij.openapi.module.Module
import com.intellij.openapi.util.ModificationTracker
import com.intellij.openapi.vfs.findPsiFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.ProjectSnapshot
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelBase
import com.intellij.psi.PsiFile
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import org.jetbrains.security.package_.Package

/**
 * Base of the models of the JVM build systems, whose module models come from the imported
 * project; the declarations of a build file are read by its provider and kept until the
 * build system's files change.
 */
abstract class BuildSystemDependenciesModelBase :
  ProjectDependenciesModelBase<MutableModuleModel>(SupervisorJob() + CoroutineName(BuildSystemDependenciesModelBase::class.java.name)) {

  /** Advances whenever a build file of this system changes. */
  abstract fun getModificationTracker(psiFile: PsiFile): ModificationTracker

  /** The packages the project declares, as its libraries say. */
  abstract fun declaredDependencies(project: ProjectSnapshot): List<Package>

  /**
   * Keeps everything about the module except its dependencies, which are replaced.
   */
  override fun copyModule(module: MutableModuleModel, newDependencies: Iterable<Dependency>): MutableModuleModel =
    module.withDependencies(newDependencies)

  /**
   * Cached on the PSI file until this system's tracker advances; a change to a build file of
   * another system does not drop the cache.
   */
  override fun declaredDependencies(psiFile: PsiFile): List<PackageDeclaration> =
    CachedValuesManager.getCachedValue(psiFile) {
      // The first provider that supports the file wins. With none, an empty list is cached.
      val provider = BuildFileProvider.EP_NAME.getExtensions(psiFile.project).firstOrNull { it.supports(psiFile) }
      CachedValueProvider.Result.create(provider?.declaredDependencies(psiFile) ?: emptyList(), getModificationTracker(psiFile))
    }

  /**
   * Reads the build files of the models that belong to this platform module; a build file with no
   * PSI file is skipped.
   */
  override fun declaredDependencies(module: Module): List<PackageDeclaration> =
    modules.filter { it.platformModule == module }
      .mapNotNull { it.buildFile?.findPsiFile(module.project) }
      .flatMap { declaredDependencies(it) }
}

/*
 * Base for dependency models built from a per-module build file, where subclasses supply the file
 * lookup and the BuildFileProvider that parses it. getAllModules walks every project module under
 * a read lock, turns each module's parsed declarations into Dependency records and wraps them in
 * MutableModuleModel snapshots, which copyModule later derives new snapshots from. Support checks
 * and declared dependencies are delegated to the provider, and library dependencies come from
 * packages installed in the module's Python SDK. The base class runs on a SupervisorJob, so one
 * failing child coroutine does not cancel its siblings.
 */
package com.intellij.packageChecker.python

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.modules
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.LibraryDependency
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelBase
import com.intellij.packageChecker.toolwindow.DependencyContext
import com.intellij.psi.PsiFile
import com.jetbrains.python.extensions.toPsi
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import org.toml.lang.psi.TomlFile

abstract class TextedPythonDependenciesModel(private val project: Project) :
    ProjectDependenciesModelBase<MutableModuleModel>(SupervisorJob() + CoroutineName(ProjectDependenciesModelBase.javaClass.name)), Disposable {

    abstract fun findCorrespondingBuildFileProvider(): BuildFileProvider

    abstract fun findBuildFile(module: Module): VirtualFile?
    
    init {
        init()
    }

    override fun supports(project: Project): Boolean {
        // True as soon as one module is supported; a project with no modules gives false.
        return project.modules.any { findCorrespondingBuildFileProvider().supports(it) }
    }

    override fun supports(psiFile: PsiFile): Boolean {
        return findCorrespondingBuildFileProvider().supports(psiFile)
    }

    override fun supports(module: Module): Boolean {
        return findCorrespondingBuildFileProvider().supports(module)
    }

    override fun declaredDependencies(psiFile: PsiFile): List<PackageDeclaration> {
        return findCorrespondingBuildFileProvider().declaredDependencies(psiFile)
    }

    override fun copyModule(module: MutableModuleModel, newDependencies: Iterable<Dependency>): MutableModuleModel {
        return module.withDependencies(newDependencies)
    }

    override fun getAllModules(): Iterable<MutableModuleModel> {
        return ReadAction.compute<MutableList<MutableModuleModel>, RuntimeException> {
            val result = mutableListOf<MutableModuleModel>()
            for (module in ModuleManager.getInstance(project).modules) {
                // Lets a cancelled progress indicator stop the scan between modules.
                ProgressManager.checkCanceled()
                val virtualBuildFile = findBuildFile(module) ?: continue
                // Modules with no build file, or whose file does not resolve to TOML PSI, are
                // skipped rather than given an empty model.
                val psiBuildFile = virtualBuildFile.toPsi(project) as? TomlFile ?: continue
                val importedModuleDependencies =
                    findCorrespondingBuildFileProvider().declaredDependencies(psiBuildFile)
                val dependencies = importedModuleDependencies.map {
                    // Each declaration becomes a Dependency with an empty set as its second
                    // argument, and its context ignores all three lambda arguments and resolves to
                    // the declaration's PSI element; toSet then merges declarations that produce
                    // equal Dependency values.
                    Dependency(it.pkg, emptySet(), DependencyContext(project, module, virtualBuildFile, null) { _, _, _ ->
                        it.psiElement
                    })
                }.toSet()

                result += MutableModuleModel(
                    module.name,
                    module,
                    virtualBuildFile,
                    dependencies,
                    project
                )
            }
            result
        }
    }

    override fun libraryDependencies(module: Module): List<LibraryDependency> {
        // No Python SDK means an empty list; otherwise one PythonLibraryDependency per installed
        // package.
        return PythonSdkUtil.findPythonSdk(module)?.let {
            val installedPackages = PythonPackageManager.forSdk(module.project, it).installedPackages
            installedPackages.map { pythonPackage -> PythonLibraryDependency(pythonPackage) }
        } ?: emptyList()
    }
}

/*
 * Builds the dependency model for PHP modules that have a composer.json in their module directory.
 * Construction ties the model's lifetime to PackageCheckerDisposable, then subscribes to Composer
 * update events so that each one calls refresh, and only after that calls init(). getAllModules
 * visits every module, skips those without a build file, and wraps each package declaration in a
 * Dependency. The Dependency's context points back at the declaration's PSI element. Declarations
 * are read through ComposerBuildFileProvider under a read action, and the module overload reaches
 * it through ComposerUtils.findComposerPsiFile.
 */
package com.intellij.packageChecker.php

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelBase
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.intellij.packageChecker.toolwindow.DependencyContext
import com.intellij.psi.PsiFile
import com.jetbrains.php.composer.actions.update.ComposerInstalledPackagesService
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob

class ComposerProjectDependenciesModel(private val project: Project) :
    ProjectDependenciesModelBase<MutableModuleModel>(
        SupervisorJob() + CoroutineName(ProjectDependenciesModelBase.javaClass.name)
    ), Disposable {

    init {
        // Registering under the project-level disposable means disposing it also disposes this
        // model, which closes the bus connection below because `this` is passed as its parent.
        Disposer.register(PackageCheckerDisposable.getInstance(project), this)

        project.messageBus.connect(this)
            .subscribe(
                ComposerInstalledPackagesService.PACKAGE_MANAGER_TOPIC,
                ComposerInstalledPackagesService.ComposerUpdateListener { project: Project ->
                    refresh(project)
                })

        init()
    }

    override fun copyModule(module: MutableModuleModel, newDependencies: Iterable<Dependency>): MutableModuleModel {
        return module.withDependencies(newDependencies)
    }

    /**
     * mapNotNull drops modules whose directory has no usable composer.json, so they never appear
     * in the model.
     */
    override fun getAllModules(): Iterable<MutableModuleModel> =
        ModuleManager.getInstance(project).modules.mapNotNull { module ->
            val buildFile = ComposerUtils.findComposerVirtualFile(module) ?: return@mapNotNull null

            // Each declaration becomes a Dependency with an empty second set; the context's lambda
            // ignores its three arguments and always returns that declaration's PSI element.
            val dependencies = declaredDependencies(module).map { declarations ->
                Dependency(
                    declarations.pkg, emptySet(),
                    DependencyContext(project, module, buildFile, null) { _, _, _ -> declarations.psiElement })
            }.toSet()

            // The model is keyed by module name and keeps the module, its composer.json file and
            // the collected set of dependencies.
            return@mapNotNull MutableModuleModel(
                module.name,
                module,
                buildFile,
                dependencies,
                project,
            )
        }

    /**
     * The project is supported when the shared base check accepts composer.json as the build file
     * name; the PsiFile and Module overloads check the file name and the module directory instead.
     */
    override fun supports(project: Project): Boolean = ProjectDependenciesModelBase.isModelSupportedByProject(
        project,
        ComposerUtils.COMPOSER_BUILD_FILE
    )

    override fun supports(psiFile: PsiFile): Boolean = psiFile.name == ComposerUtils.COMPOSER_BUILD_FILE

    override fun supports(module: Module): Boolean = ComposerUtils.findComposerVirtualFile(module) != null

    /**
     * findExtensionOrFail throws if no ComposerBuildFileProvider is registered; a null result from
     * the provider becomes an empty list.
     */
    override fun declaredDependencies(psiFile: PsiFile): List<PackageDeclaration> =
        ReadAction.compute<List<PackageDeclaration>?, RuntimeException> {
            BuildFileProvider.EP_NAME.findExtensionOrFail(ComposerBuildFileProvider::class.java, project)
                .declaredDependencies(psiFile)
        } ?: emptyList()

    /**
     * Returns an empty list when the module has no composer.json or no PSI file can be found for
     * it.
     */
    override fun declaredDependencies(module: Module): List<PackageDeclaration> =
        ComposerUtils.findComposerPsiFile(module)
            ?.let { psiFile ->
                declaredDependencies(psiFile)
            } ?: emptyList()
}

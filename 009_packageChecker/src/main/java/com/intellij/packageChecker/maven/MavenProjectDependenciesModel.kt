/*
 * Builds the package checker's dependency model for Maven projects and rebuilds it after every
 * Maven import. Construction subscribes to import events, runs the base init, and ties this
 * model's lifetime to the plugin's project disposable. getAllModules maps each non-ignored Maven
 * project's build file to an IDE module under a read action, then collectDependencies turns the
 * resolved artifact tree into nested Dependency records with interned packages.
 * declaredDependencies takes a separate path: it scans project libraries that carry Maven
 * coordinates and interns the versioned ones as packages.
 */
package com.intellij.packageChecker.maven

import com.intellij.buildsystem.model.unified.UnifiedCoordinates
import com.intellij.java.library.LibraryWithMavenCoordinatesProperties
import com.intellij.java.library.MavenCoordinates
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.module.Module
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.OrderEnumerator
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.roots.impl.libraries.LibraryEx
import com.intellij.openapi.roots.libraries.Library
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.ModificationTracker
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.findPsiFile
import com.intellij.packageChecker.PackagesInterner
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.java.BuildSystemDependenciesModelBase
import com.intellij.packageChecker.java.ProjectDependenciesModels
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.ProjectSnapshot
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.intellij.packageChecker.toolwindow.DependencyContext
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import org.jetbrains.idea.maven.model.MavenArtifactNode
import org.jetbrains.idea.maven.project.MavenImportListener
import org.jetbrains.idea.maven.project.MavenProject
import org.jetbrains.idea.maven.project.MavenProjectsManager
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

/**
 * [BuildSystemDependenciesModelBase] for Maven.
 *
 * @see MavenBuildFileProvider
 */
class MavenProjectDependenciesModel(private val project: Project) : BuildSystemDependenciesModelBase(), MavenImportListener {

    private val logger = Logger.getInstance(this::class.java)

    /**
     * The manager is fetched only when the project is recognised as a Maven project; otherwise it
     * stays null and getAllModules yields an empty list.
     */
    private val mavenProjectsManager = if (supports(project)) MavenProjectsManager.getInstance(project) else null

    init {
        // With this subscription, importFinished runs after each Maven import, and that rebuilds
        // the model through refresh.
        project.messageBus.connect().subscribe(MavenImportListener.TOPIC, this)

        init()

        // Registering under the package checker disposable makes this model be disposed together
        // with it.
        Disposer.register(PackageCheckerDisposable.getInstance(project), this)
    }

    /**
     * Recursive walk over the artifact tree; top-level artifacts each get a fresh context, and
     * every transitive child inherits its top-level ancestor's context, so nested dependencies
     * resolve against the root dependency's declaration.
     */
    private fun collectDependencies(
        mavenDependencies: List<MavenArtifactNode>,
        file: VirtualFile,
        module: Module,
        parentDependencyContext: DependencyContext? = null,
    ): Set<Dependency> {
        val interner = PackagesInterner.getInstance(project)

        return mavenDependencies.mapNotNull {
            // The walk can be large and recursive, so cancellation is checked per artifact.
            ProgressManager.checkCanceled()

            val artifact = it.artifact

            // When createPackage gives null, the artifact is dropped together with its whole
            // subtree, because recursion never reaches its children.
            val pkg = interner.intern(createPackage(artifact) ?: return@mapNotNull null)

            val initialDependencyContext = parentDependencyContext ?: DependencyContext(
                project,
                module,
                file,
                null
            ) { f, m, p ->
                findPackageDeclaration(f, m, p)
            }

            Dependency(
                pkg,
                collectDependencies(it.dependencies, file, module, initialDependencyContext),
                initialDependencyContext,
            )
        }.toSet()
    }

    /**
     * Returns the PSI element of the first declared dependency in the build file whose package
     * matches, or null if the file has no PSI or nothing matches.
     */
    private fun findPackageDeclaration(file: VirtualFile, module: Module, pkg: Package): PsiElement? {
        val project = module.project

        val psiFile = file.findPsiFile(project) ?: return null

        return declaredDependencies(psiFile).firstOrNull { p ->
            p.pkg.matches(pkg)
        }?.psiElement
    }

    override fun importFinished(importedProjects: Collection<MavenProject>, newModules: List<Module>) {
        logger.info("import finished:" + importedProjects.joinToString { it.displayName })
        refresh(project)
    }

    override fun getAllModules(): Iterable<MutableModuleModel> {
        logger.info("Start collecting all modules")
        // Also returns empty before the projects tree exists; after this check the manager is
        // known to be non-null.
        if (mavenProjectsManager?.projectsTree == null) return listOf()

        val allProjects = mavenProjectsManager.nonIgnoredProjects

        val modules = allProjects.mapNotNull { mavenProject ->
            ProgressManager.checkCanceled()

            // The file index lookup needs read access; Maven projects whose build file belongs to
            // no module are skipped.
            val module = ReadAction.compute<Module?, RuntimeException> {
                ProjectFileIndex.getInstance(project).getModuleForFile(mavenProject.file)
            } ?: return@mapNotNull null

            val moduleId = mavenProject.mavenId.key
            val buildFile = mavenProject.file

            // The guard avoids building the message string when debug logging is off.
            if (logger.isDebugEnabled)
                logger.debug("Module: $moduleId, platform module: ${module.name}, buildFile: $buildFile")

            val dependencies = collectDependencies(mavenProject.dependencyTree, mavenProject.file, module)
            MutableModuleModel(module.name, module, buildFile, dependencies.toSet(), project)
        }

        logger.info("Finish collecting all modules, count of found modules: ${modules.size}")
        return modules
    }

    override fun supports(project: Project): Boolean =
        ProjectDependenciesModels.isProjectOfSystem(project, ProjectDependenciesModels.MAVEN_SYSTEM_ID)

    /**
     * Delegates to the registered MavenBuildFileProvider extension; findExtensionOrFail throws if
     * it is not registered.
     */
    override fun supports(psiFile: PsiFile): Boolean =
        BuildFileProvider.EP_NAME.findExtensionOrFail(MavenBuildFileProvider::class.java, project).supports(psiFile)

    override fun supports(module: Module): Boolean =
        BuildFileProvider.EP_NAME.findExtensionOrFail(MavenBuildFileProvider::class.java, project).supports(module)

    /**
     * The tracker is a project-level service, so every Maven file in one project shares the same
     * tracker.
     */
    override fun getModificationTracker(psiFile: PsiFile): ModificationTracker =
        psiFile.project.service<MavenFilesModificationTracker>()

    /**
     * Library enumeration runs under a read action and reads this model's own project field.
     */
    override fun declaredDependencies(project: ProjectSnapshot): List<Package> =
        ReadAction.compute<List<Package>, RuntimeException> { scanProjectLibraries() }

    private fun scanProjectLibraries(): List<Package> {
        val allCoordinates: MutableSet<UnifiedCoordinates> = mutableSetOf()

        val enumerator = OrderEnumerator.orderEntries(project)
        // Coordinates go into a set, so a library reached through several modules is added once
        // per equal coordinate.
        enumerator.forEachLibrary { library ->
            getMavenCoordinates(library)?.let { gav ->
                allCoordinates.add(UnifiedCoordinates(gav.groupId, gav.artifactId, gav.version))
            }
            true // continue iteration
        }
        return allCoordinates.toPackages()
    }

    private fun getMavenCoordinates(library: Library): MavenCoordinates? {
        // Only LibraryEx exposes properties; any other library contributes no coordinates.
        if (library !is LibraryEx) return null
        return (library.properties as? LibraryWithMavenCoordinatesProperties)?.mavenCoordinates
    }

    private fun Collection<UnifiedCoordinates>.toPackages(): List<Package> {
        val interner = PackagesInterner.getInstance(project)

        // Coordinates without a version are skipped, e.g. (org.x, lib, null) is dropped while
        // (org.x, lib, 1.2) becomes an interned maven Package with those three values.
        return asSequence()
            .filter { it.version != null }
            .map { Package(PackageType.maven, it.groupId, it.artifactId!!, it.version!!) }
            .map { interner.intern(it) }
            .toList()
    }

}

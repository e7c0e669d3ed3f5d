/*
 * Offers a context action that finds where each module's code uses the libraries behind the
 * selected dependencies. update enables it only when every selected dependency is a maven package
 * tied to a module. actionPerformed groups the dependencies by module, walks each module's library
 * order entries and builds one ForwardDependenciesBuilder per library whose package was selected.
 * runFindTask analyzes these builders in a background task, then hands them to
 * PackageCheckerViewService to show usages, or shows an error notification when no library
 * matched.
 */
package com.intellij.packageChecker.java.actions

import com.intellij.analysis.AnalysisScope
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.module.impl.scopes.LibraryScope
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.OrderEnumerator
import com.intellij.packageChecker.PackageCheckerBundle
import com.intellij.packageChecker.actions.DEPENDENCY_LIST
import com.intellij.packageChecker.java.createPackage
import com.intellij.packageChecker.toolwindow.controller.PackageCheckerViewService
import com.intellij.packageDependencies.ForwardDependenciesBuilder
import org.jetbrains.security.package_.PackageType

class FindUsagesAction : AnAction() {
    private val supportedPackageTypes = setOf(PackageType.maven)

    override fun update(e: AnActionEvent) {
        // Hidden first, so that every early return below leaves the action hidden and disabled.
        e.presentation.isEnabledAndVisible = false

        val project = e.project ?: return
        if (project.isDisposed) return

        val dependencies = e.getData(DEPENDENCY_LIST)
            ?: return

        // This action only supports maven packages that come from the project.
        if (dependencies.isEmpty()) return
        // all() is true for an empty list, which is why the empty check above returns first; one
        // entry without a module or with a non-maven type hides the action for the whole
        // selection.
        e.presentation.isEnabledAndVisible = dependencies.all {
            it.context?.module != null && supportedPackageTypes.contains(it.pkg.type)
        }
    }

    override fun actionPerformed(e: AnActionEvent) {
        val project = e.project ?: return
        val chosenDependencies = e.getData(DEPENDENCY_LIST) ?: return

        val forwardDependenciesBuilderList = mutableListOf<ForwardDependenciesBuilder>()
        // Dependencies without a module are dropped here, and the rest are grouped so that each
        // module's libraries are enumerated only once.
        chosenDependencies.mapNotNull {
            val module = it.context?.module ?: return@mapNotNull null
            Pair(module, it)
        }.groupBy(
            { it.first }, { it.second }
        ).forEach { (module, dependencies) ->
            ProgressManager.checkCanceled()

            val libraries = mutableListOf<ForwardDependenciesBuilder>()

            val packages = dependencies.map { it.pkg }.toSet()

            // Libraries are matched through the Package that createPackage builds from them,
            // giving one builder per matching library, scoped from the whole module to that
            // library.
            OrderEnumerator.orderEntries(module).forEachLibrary { library ->
                if (packages.contains(createPackage(library))) {
                    libraries.add(
                        ForwardDependenciesBuilder(
                            project,
                            AnalysisScope(module),
                            LibraryScope(project, library)
                        )
                    )
                }
                // Returning true keeps the enumeration going over the remaining libraries.
                true
            }

            forwardDependenciesBuilderList.addAll(
                libraries
            )
        }

        runFindTask(project, forwardDependenciesBuilderList)
    }

    private fun runFindTask(
        project: Project,
        forwardDependenciesBuilders: List<ForwardDependenciesBuilder>
    ) {
        val title = PackageCheckerBundle.message("action.PCFindUsagesAction.task.text")

        object : Task.Backgroundable(project, title) {
            override fun run(indicator: ProgressIndicator) {
                indicator.isIndeterminate = false
                indicator.text2 = PackageCheckerBundle.message("action.PCFindUsagesAction.indicator.collecting.text")
                indicator.text2 = PackageCheckerBundle.message("action.PCFindUsagesAction.indicator.looking.text")

                // The fraction is set before each analysis, e.g. with 4 builders it goes 0, 0.25,
                // 0.5, 0.75.
                forwardDependenciesBuilders.forEachIndexed { index, builder ->
                    indicator.fraction = index.toDouble() / forwardDependenciesBuilders.size
                    builder.analyze()
                }
            }

            override fun onSuccess() {
                // Empty when no module library matched a chosen package, so there are no usages to
                // show.
                if (forwardDependenciesBuilders.isEmpty()) {
                    PackageCheckerViewService.getInstance(project)
                        .showErrorNotification(
                            PackageCheckerBundle.message("action.PCFindUsagesAction.error.usages.notfound.text")
                        )
                    return
                }

                PackageCheckerViewService.getInstance(
                    project
                ).showUsages(
                    forwardDependenciesBuilders
                )
            }
        }.queue()
    }

    /**
     * update runs on a background thread rather than the UI thread.
     */
    override fun getActionUpdateThread() = ActionUpdateThread.BGT
}

/*
 * Holds one module's dependency set together with its platform module and build file, and produces
 * filtered copies of it. withDependencies returns a new instance and leaves the receiver
 * unchanged. context is built lazily on first access. equals also compares dependencies, while
 * hashCode leaves them out.
 */
package com.intellij.packageChecker.model.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.ModuleModel
import com.intellij.packageChecker.service.getInspectionInstanceIfIgnoringEnabled
import com.intellij.packageChecker.toolwindow.DependencyContext

import java.util.Objects

open class MutableModuleModel(
        override val id: String,
        override val platformModule: Module?,
        override val buildFile: VirtualFile?,
        override var dependencies: Set<Dependency>,
        private val project: Project
) : ModuleModel {

    override val context by lazy {
        DependencyContext(project, platformModule, buildFile, null, null)
    }
    /**
     * Takes the name of the module containing the build file, or falls back to id when that lookup
     * finds nothing or there is no build file.
     */
    override val parentModuleName: String = buildFile?.let {
        ModuleUtilCore.findModuleForFile(it, project)?.name ?: id
    } ?: id

    fun withDependencies(dependencyList: Iterable<Dependency>): MutableModuleModel {
        // A null result means ignoring is disabled, so every dependency is kept.
        val disabledChecks = getInspectionInstanceIfIgnoringEnabled(project)
        val actualDependencies = disabledChecks?.let {
            // The filter checks each package against parentModuleName; toSet then collapses
            // duplicates, so a list of [a, a, b] with nothing ignored yields {a, b}.
            dependencyList.filterNot { dependency ->
                disabledChecks.isIgnorable(dependency.pkg, parentModuleName)
            }.toSet()
        } ?: dependencyList.toSet()

        return MutableModuleModel(id, platformModule, buildFile, actualDependencies, project)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MutableModuleModel

        return id == other.id &&
                platformModule == other.platformModule &&
                buildFile == other.buildFile &&
                dependencies == other.dependencies
    }

    /**
     * Leaving out the mutable dependencies keeps the hash stable when they change, and objects
     * that are equal still get equal hashes.
     */
    override fun hashCode(): Int = Objects.hash(id, platformModule, buildFile)
    override fun toString(): String =
            "MutableModuleModel(id='$id', platformModule=$platformModule, buildFile=$buildFile)"
}

package com.intellij.packageChecker.model

import com.intellij.packageChecker.toolwindow.DependencyContext
import org.jetbrains.security.package_.Package
import java.util.ArrayDeque
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

/**
 * Represents a dependency tree, with the package itself, its context and its dependencies.
 */
data class Dependency(val pkg: Package, val children: Set<Dependency>, val context: DependencyContext? = null) {
    /**
     * Returns the dependency itself and all its children, recursively, as sequence of [Package]s.
     */
    fun pkgs(): Sequence<Package> {
        // Breadth-first search
        val toVisit = ArrayDeque<Dependency>(children)
        // The queue is created eagerly but consumed lazily, so a sequence can be iterated only
        // once; a second pass sees an empty queue. A package reached through several parents is
        // yielded once per path.
        return sequence {
            yield(pkg)
            while (toVisit.isNotEmpty()) {
                val current = toVisit.pollFirst() ?: break
                toVisit.addAll(current.children)
                yield(current.pkg)
            }
        }
    }
}

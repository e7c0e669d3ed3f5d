package com.intellij.packageChecker.toolwindow.tree

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.toolwindow.tree.filter.ShowSafeFilter
import com.intellij.packageChecker.toolwindow.tree.nodes.DependencyNode
import com.intellij.packageChecker.toolwindow.tree.nodes.ModuleNode
import com.intellij.packageChecker.toolwindow.tree.nodes.RootNode
import com.intellij.ui.treeStructure.SimpleNode
import com.intellij.ui.treeStructure.SimpleTreeStructure
import com.intellij.ui.treeStructure.filtered.FilteringTreeStructure

/** The tool window's view of the dependency panel that shows it. */
val DEPENDENCY_VIEW_HOLDER: DataKey<DependencyTreePanel> = DataKey.create("PackageChecker.DependencyViewHolder")

/** The modules and their dependency trees, filtered by [ShowSafeFilter]. */
class VulnerableDependenciesTreeStructure private constructor(private val root: RootNode, filter: ShowSafeFilter) :
  FilteringTreeStructure(filter, SimpleTreeStructure.Impl(root)) {

  // Keeps the root node so rebuild can reload it.
  constructor(project: Project, filter: ShowSafeFilter) : this(RootNode(project), filter)

  /** Reads the modules again and filters the new tree. */
  override fun rebuild() {
    // The root reloads first, so the filter runs over the new modules, not the old ones.
    root.update()
    super.rebuild()
  }

  /** The node of the package with [coordinates] directly under the module [moduleId]. */
  fun getDependencyNodeByCoordinates(moduleId: String, coordinates: String): DependencyNode? =
    root.children.filterIsInstance<ModuleNode>().filter { it.moduleModel.id == moduleId }
      .flatMap { it.children.asList() }
      .filterIsInstance<DependencyNode>()
      .find { it.dependency.pkg.humanReadableCoordinates == coordinates }
}

package com.intellij.packageChecker.toolwindow.tree.nodes

import com.intellij.openapi.project.Project
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelImpl
import com.intellij.ui.treeStructure.SimpleNode

/** The root of the dependency tree: a node for each module of the project's models. */
class RootNode(project: Project) : SimpleNode(project) {
  /**
   * Volatile because update swaps in a whole new array, which getChildren may read from another
   * thread.
   */
  @Volatile
  private var modules: Array<SimpleNode> = emptyArray()

  /** Reads the modules of the models again. */
  fun update() {
    modules = ProjectDependenciesModelImpl.getInstance(myProject).modules.map { ModuleNode(it, this) }.toTypedArray()
  }

  /**
   * Empty until update is first called.
   */
  override fun getChildren(): Array<SimpleNode> = modules
}

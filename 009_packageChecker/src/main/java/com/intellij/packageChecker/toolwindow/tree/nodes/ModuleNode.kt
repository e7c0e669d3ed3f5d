package com.intellij.packageChecker.toolwindow.tree.nodes

import com.intellij.packageChecker.model.ModuleModel
import com.intellij.ui.treeStructure.SimpleNode

class ModuleNode(val moduleModel: ModuleModel, parent: SimpleNode) : SimpleNode(parent) {
  /**
   * Built once on first access; a changed model shows up only through the new nodes
   * RootNode.update creates.
   */
  private val dependencies: Array<SimpleNode> by lazy {
    moduleModel.dependencies.map { DependencyNode(it, this) }.toTypedArray()
  }

  override fun getName(): String = moduleModel.id

  override fun getChildren(): Array<SimpleNode> = dependencies
}

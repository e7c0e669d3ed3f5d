package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node of that id: goes down only through the nodes that hold it. */
class ThinClientTreeVisitor(model: ProjectViewPaneModel, private val id: Int) : TreeVisitor {
  private val ancestors: Set<Int> = buildSet {
    var child = id
    while (true) {
      // Each step up scans every node for one that lists the child.
      val parent = model.nodes.values.firstOrNull { child in it.children }?.id ?: break
      // A parent seen again means a cycle, and stopping there keeps the loop finite.
      if (!add(parent)) break
      child = parent
    }
  }

  override fun visit(path: TreePath): TreeVisitor.Action {
    // Path parts that are not nodes, like the root, are passed through.
    val node = path.lastPathComponent as? ThinClientProjectViewNode ?: return TreeVisitor.Action.CONTINUE
    return when (node.id) {
      id -> TreeVisitor.Action.INTERRUPT
      in ancestors -> TreeVisitor.Action.CONTINUE
      else -> TreeVisitor.Action.SKIP_CHILDREN
    }
  }
}

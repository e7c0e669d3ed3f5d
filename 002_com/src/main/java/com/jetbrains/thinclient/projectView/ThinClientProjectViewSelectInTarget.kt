package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInContext
import com.intellij.ide.SelectInTarget
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Selects a file in a backend pane: the node that has the file. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  /**
   * Any file passes here. Whether the pane holds a node for it only shows when selecting.
   */
  override fun canSelect(context: SelectInContext): Boolean = context.virtualFile != null

  override fun selectIn(context: SelectInContext, requestFocus: Boolean) {
    val file = context.virtualFile ?: return
    pane.select(TreeVisitor { path ->
      val node = path.lastPathComponent as? ThinClientProjectViewNode
      // Stops at the first node with that file. Nodes the client has no file for never match.
      if (node != null && node.virtualFile == file) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
    }, requestFocus)
  }
}

package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree
import javax.swing.SwingUtilities

/** A double click on a leaf of a backend pane opens it on the backend. */
class ThinClientTreeMouseListener : MouseAdapter() {
  override fun mouseClicked(e: MouseEvent) {
    if (e.clickCount != 2 || !SwingUtilities.isLeftMouseButton(e)) return
    val tree = e.source as? JTree ?: return
    val path = tree.getPathForLocation(e.x, e.y) ?: return
    // Only leaves, so a double click on a parent keeps the tree's own expand or collapse.
    if (!tree.model.isLeaf(path.lastPathComponent)) return
    (path.lastPathComponent as? ThinClientProjectViewNode)?.navigate()
  }
}

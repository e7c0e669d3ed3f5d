package com.intellij.platform.vcs.backend.split

import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.changes.ui.ChangesBrowserNode
import com.jetbrains.rd.ide.model.AbstractColor
import com.jetbrains.rd.ide.model.IconModel

/** How the client shows a node of the changes tree; a helper node stands for no data of its own. */
internal data class NodePresentation(
  val text: String,
  val icon: IconModel?,
  val isHelperNode: Boolean,
  val backgroundColor: AbstractColor?,
)

/** A node of the changes tree as sent to the client, under the id the client knows it by. */
internal class Node(var nodeId: Int, val presentation: NodePresentation) {
  val children: MutableList<Node> = mutableListOf()
}

/** Renders the nodes of one project's changes tree. */
internal class NodeModelRenderer(private val project: Project) {
  fun render(node: ChangesBrowserNode<*>): NodePresentation =
    NodePresentation(node.textPresentation, null, node.userObject == null, null)
}

internal fun toPresentationModel(node: ChangesBrowserNode<*>, renderer: NodeModelRenderer): NodePresentation = renderer.render(node)

/**
 * Gives the new nodes the ids of the old ones where a whole subtree is unchanged (same place, same
 * presentations), so that the client keeps its state of them.
 */
internal fun tryReuseOldIds(oldRoots: List<Node>, newRoots: List<Node>) {
  // A copy that shrinks as matches are made, so each old root gives its ids to at most one new
  // root.
  val unused = oldRoots.toMutableList()
  for (node in newRoots) {
    // The earliest unused old root with an identical subtree wins. A new root with no match keeps
    // its own ids.
    val old = unused.firstOrNull { sameSubtree(it, node) } ?: continue
    unused.remove(old)
    takeIds(old, node)
  }
}

/**
 * Children are compared by position, so the same children in another order don't match.
 */
private fun sameSubtree(old: Node, new: Node): Boolean =
  old.presentation == new.presentation && old.children.size == new.children.size &&
  old.children.indices.all { sameSubtree(old.children[it], new.children[it]) }

private fun takeIds(old: Node, new: Node) {
  new.nodeId = old.nodeId
  // Indexing the new children by the old ones' indices relies on sameSubtree having found equal
  // child counts all the way down.
  old.children.indices.forEach { takeIds(old.children[it], new.children[it]) }
}

/** Gives new leaves that are still new the id of an old leaf with the same presentation, each old id once. */
internal fun tryReuseOldLeafNodes(oldRoots: List<Node>, newRoots: List<Node>) {
  val used = HashSet<Int>()
  // Ids already on new nodes, including ones just reused, are never handed out again.
  newRoots.forEach { collect(it) { node -> used.add(node.nodeId) } }
  val oldLeaves = ArrayList<Node>()
  oldRoots.forEach { collect(it) { node -> if (node.children.isEmpty() && node.nodeId !in used) oldLeaves.add(node) } }
  val oldIds = HashSet<Int>()
  oldRoots.forEach { collect(it) { node -> oldIds.add(node.nodeId) } }
  newRoots.forEach {
    collect(it) { node ->
      if (node.children.isNotEmpty() || node.nodeId in oldIds) return@collect
      val old = oldLeaves.firstOrNull { leaf -> leaf.presentation == node.presentation } ?: return@collect
      // Removed so that each old leaf's id goes to one new leaf only.
      oldLeaves.remove(old)
      node.nodeId = old.nodeId
    }
  }
}

private fun collect(node: Node, action: (Node) -> Unit) {
  action(node)
  node.children.forEach { collect(it, action) }
}

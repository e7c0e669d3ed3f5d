package com.jetbrains.thinclient.projectView

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a backend pane: an invisible root over the pane's root nodes, each node's children as the model lists them. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  /**
   * A private placeholder. isLeaf never reports it as a leaf, and only its children are nodes.
   */
  private val root = Any()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()
  /**
   * Children are built once per parent. Only invalidate or a structural refresh makes a parent
   * read the model again.
   */
  private val children = HashMap<Any, List<ThinClientProjectViewNode>>()

  override fun getRoot(): Any = root

  private fun childrenOf(parent: Any): List<ThinClientProjectViewNode> = children.getOrPut(parent) {
    if (parent === root) {
      val model = binding.model
      // Root ids with no node in the model are skipped.
      model.roots.value.mapNotNull { model.nodes[it] }.map { ThinClientProjectViewNode(binding.project, model, it) }
    }
    else (parent as ThinClientProjectViewNode).children.toList()
  }

  override fun getChild(parent: Any, index: Int): Any = childrenOf(parent)[index]

  override fun getChildCount(parent: Any): Int = childrenOf(parent).size

  /**
   * Decided from the child ids, not from the built children. A node whose ids are all missing from
   * the model is no leaf, yet has zero children.
   */
  override fun isLeaf(node: Any): Boolean = node !== root && (node as ThinClientProjectViewNode).descriptor?.children.isNullOrEmpty()

  override fun valueForPathChanged(path: TreePath, newValue: Any?) {}

  /**
   * Works because nodes are equal by pane and id, so a rebuilt node finds its cached equal.
   */
  override fun getIndexOfChild(parent: Any, child: Any): Int = childrenOf(parent).indexOf(child)

  override fun addTreeModelListener(l: TreeModelListener) {
    listeners.add(l)
  }

  override fun removeTreeModelListener(l: TreeModelListener) {
    listeners.remove(l)
  }

  /** Forgets every node: the tree reads the model again. */
  fun invalidate() {
    // The cache is cleared before the event, so listeners that read back get fresh nodes.
    children.clear()
    val event = TreeModelEvent(this, TreePath(root))
    listeners.forEach { it.treeStructureChanged(event) }
  }

  /** Reads the nodes of the paths again: their children too where the structure changed. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      // Only the last node of each path is forgotten. Cached children of its descendants stay,
      // keyed by equal nodes.
      if (structure) children.remove(path.lastPathComponent)
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }

  /** Runs the action on the UI thread: now where this is it, else later. */
  fun runOrInvokeLater(action: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) action() else ApplicationManager.getApplication().invokeLater(action)
  }
}

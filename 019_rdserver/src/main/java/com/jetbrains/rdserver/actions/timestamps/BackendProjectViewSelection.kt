package com.jetbrains.rdserver.actions.timestamps

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession

/** The nodes a client has selected in its project view, as the backend's nodes of the session's project. */
class BackendProjectViewSelection(private val nodes: List<AbstractTreeNode<*>>) {
  /**
   * Nodes of other open projects are dropped. The result is empty when none belong to this
   * session's project.
   */
  fun getNodes(session: ClientProjectSession): List<AbstractTreeNode<*>> = nodes.filter { it.project == session.project }
}

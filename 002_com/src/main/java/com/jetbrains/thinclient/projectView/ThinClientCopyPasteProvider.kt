package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.codeWithMe.model.ProjectViewClipboardAction
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap

/** Copy, cut, paste and delete of the selected nodes of a backend pane, done by the backend; [cutMarker] holds the ids cut. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  /**
   * Holds the ids of the last cut only. Copy and paste both clear it, so the set marks only a cut
   * that has not been pasted yet.
   */
  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()

  private fun selectedNodes(dataContext: DataContext): List<ThinClientProjectViewNode> =
    PlatformCoreDataKeys.SELECTED_ITEMS.getData(dataContext)?.filterIsInstance<ThinClientProjectViewNode>().orEmpty()

  private fun send(dataContext: DataContext, kind: ProjectViewClipboardAction.Kind): List<Int> {
    val nodes = selectedNodes(dataContext)
    val ids = nodes.mapNotNull { it.id }
    // Every id goes to the pane of the first selected node. An empty selection sends nothing.
    // Nodes without an id are left out of the list.
    nodes.firstOrNull()?.paneModel?.clipboardAction?.fire(ProjectViewClipboardAction(kind, ids))
    return ids
  }

  override fun performCopy(dataContext: DataContext) {
    // A copy replaces any earlier cut, so its marking goes.
    cutMarker.clear()
    send(dataContext, ProjectViewClipboardAction.Kind.Copy)
  }

  override fun isCopyEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()

  override fun performCut(dataContext: DataContext) {
    cutMarker.clear()
    cutMarker.addAll(send(dataContext, ProjectViewClipboardAction.Kind.Cut))
  }

  override fun isCutEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()

  override fun performPaste(dataContext: DataContext) {
    send(dataContext, ProjectViewClipboardAction.Kind.Paste)
    // Cleared once the paste has been sent. The send does not wait for the backend.
    cutMarker.clear()
  }

  /**
   * Paste needs exactly one selected node, which is the target.
   */
  override fun isPasteEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).size == 1

  override fun deleteElement(dataContext: DataContext) {
    send(dataContext, ProjectViewClipboardAction.Kind.Delete)
  }

  override fun canDeleteElement(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()
}

package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Enter on a node of a backend pane opens it on the backend. */
class ThinClientEnterHandler : DumbAwareAction() {
  /**
   * Works only on a single selected backend node. Any other selection, or none, does nothing.
   */
  override fun actionPerformed(e: AnActionEvent) {
    (e.getData(PlatformCoreDataKeys.SELECTED_ITEM) as? ThinClientProjectViewNode)?.navigate()
  }
}

package com.jetbrains.thinclient.projectView.dnd

import java.awt.datatransfer.Transferable

/** What is dragged onto a backend pane: some of its own nodes, or files of the client. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val name: String, val ids: List<Int>) : ThinClientDndAttachedObject()

  /**
   * The transferable is nullable, so readers must handle a drop without one.
   */
  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}

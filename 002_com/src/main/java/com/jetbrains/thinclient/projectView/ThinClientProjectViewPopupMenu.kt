package com.jetbrains.thinclient.projectView

import com.intellij.ui.PopupHandler
import javax.swing.JTree

/** The context menu of a backend pane: the action group the backend names for it. */
class ThinClientProjectViewPopupMenu(tree: JTree, groupId: String) {
  init {
    // The third argument is the action place the menu's actions see.
    PopupHandler.installPopupMenu(tree, groupId, "ProjectViewPopup")
  }
}

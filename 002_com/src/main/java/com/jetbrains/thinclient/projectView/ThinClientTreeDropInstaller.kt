package com.jetbrains.thinclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.dnd.DnDNativeTarget
import java.awt.Point
import java.awt.dnd.DnDConstants
import java.awt.dnd.DropTarget
import java.awt.dnd.DropTargetAdapter
import java.awt.dnd.DropTargetDropEvent
import javax.swing.JTree

/** Hands files dropped on the tree from outside to the drop target registered for the tree. */
class ThinClientTreeDropInstaller(private val tree: JTree) {
  fun installOn(component: JTree) {
    component.dropTarget = DropTarget(component, object : DropTargetAdapter() {
      override fun drop(dtde: DropTargetDropEvent) {
        // The target is looked up for the tree given to the constructor, which may not be the
        // component the listener is installed on.
        val target = DnDManager.getInstance().getTarget(tree)
        if (target == null) {
          dtde.rejectDrop()
          return
        }
        // The drop is accepted before the target is asked, so a refusal is reported through
        // dropComplete(false).
        dtde.acceptDrop(dtde.dropAction)
        val event = object : DnDEvent {
          override fun getAttachedObject(): Any = DnDNativeTarget.EventInfo(dtde.transferable)
          // Every action except move, link included, counts as copy.
          override fun getAction(): DnDAction = if (dtde.dropAction == DnDConstants.ACTION_MOVE) DnDAction.MOVE else DnDAction.COPY
          override fun getPoint(): Point = dtde.location
        }
        val accepted = target.update(event)
        if (accepted) target.drop(event)
        dtde.dropComplete(accepted)
      }
    })
  }
}

// Stand-in for the host's frontend DnDClientTarget: only the members this project calls.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

/** A project view's drop target: finds what is dropped and the node under the drop, and hands both to [execute]. */
abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDNativeTarget {
  protected abstract fun getSource(obj: Any): S?

  protected abstract fun getTarget(path: TreePath): T?

  protected abstract fun getTargetOrderType(target: T): RdDndTargetType

  protected abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun update(event: DnDEvent): Boolean = findDrop(event) != null

  override fun drop(event: DnDEvent) {
    val (source, target) = findDrop(event) ?: return
    val orderType = if (getTargetOrderType(target) == RdDndTargetType.Default) RdDndOrderType.None else orderAt(event)
    execute(source, target, orderType, if (event.action == DnDAction.MOVE) RdDndActionType.Move else RdDndActionType.Copy)
  }

  private fun findDrop(event: DnDEvent): Pair<S, T>? {
    val source = getSource(event.attachedObject ?: return null) ?: return null
    val path = pane.tree?.getClosestPathForLocation(event.point.x, event.point.y) ?: return null
    return source to (getTarget(path) ?: return null)
  }

  /** Before the node in the upper quarter of its row, after it in the lower one, else into it. */
  private fun orderAt(event: DnDEvent): RdDndOrderType {
    val tree = pane.tree ?: return RdDndOrderType.None
    val bounds = tree.getPathBounds(tree.getClosestPathForLocation(event.point.x, event.point.y)) ?: return RdDndOrderType.None
    return when {
      event.point.y < bounds.y + bounds.height / 4 -> RdDndOrderType.Before
      event.point.y > bounds.y + bounds.height * 3 / 4 -> RdDndOrderType.After
      else -> RdDndOrderType.None
    }
  }
}

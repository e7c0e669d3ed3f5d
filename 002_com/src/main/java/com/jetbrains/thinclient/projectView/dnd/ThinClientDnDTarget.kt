/*
 * Handles drops onto the thin client's project view tree and forwards each accepted drop to the
 * backend as an action scheduled through the pane. getSource turns a drag object into a
 * ThinClientDndAttachedObject: either items already in the view, or a native drop that offers a
 * file list. getTarget takes the last node of the tree path. execute then picks the backend action
 * from the kind of source.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  protected override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(obj)
  }

  protected override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  /**
   * Falls back to RdDndTargetType.Default when the node has no descriptor or the descriptor sets
   * no target type.
   */
  protected override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    val descriptor = target.descriptor
    var dndTargetType = descriptor?.dndTargetType
    if (dndTargetType == null) {
      dndTargetType = RdDndTargetType.Default
    }
    return dndTargetType
  }

  protected override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // A node without an id has nothing to refer to on the backend, so the drop ends with no
    // action.
    val id = target.id ?: return
    if (source is ThinClientDndAttachedObject.ProjectViewItems) {
      // Dragged view items are sent only as their ids, along with the target id and the chosen
      // order and action types.
      val action = DndItemsInsideSelf(source.ids, id, actionType, orderType)
      return action.scheduleRunDndActionOnBackend(this.pane)
    }
    if (source !is ThinClientDndAttachedObject.LocalFiles) {
      return
    }
    val filesTransferable = source.filesTransferable
    if (filesTransferable != null) {
      val javaFileListFlavor = DataFlavor.javaFileListFlavor
      // Files dropped from the client's file system are read as a java file list
      val data = if (!filesTransferable.isDataFlavorSupported(javaFileListFlavor)) null else {
        // Both read failures below become null, so a flavor that vanishes or fails to load ends
        // the drop quietly instead of throwing.
        try {
          filesTransferable.getTransferData(javaFileListFlavor)
        }
        catch (e: UnsupportedFlavorException) {
          null
        }
        catch (e: IOException) {
          null
        }
      }
      @Suppress("UNCHECKED_CAST")
      val list = (data as? List<File>) ?: return
      // Each absolute client path becomes a remote file address, and an empty list schedules
      // nothing.
      val files = list.map { it.absolutePath.toRemoteFileAddress() }
      if (files.isEmpty()) {
        return
      }
      val action = DndFileFromClientFsToBackend(files, id, actionType, orderType)
      action.scheduleRunDndActionOnBackend(this.pane)
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    if (obj is ThinClientDndAttachedObject) {
      return obj
    }
    // A native drop is accepted only if it offers the java file list flavor; any other object
    // gives null, meaning no supported source.
    if (obj is DnDNativeTarget.EventInfo && isFileFromLocalFileSystem(obj)) {
      val transferable = obj.transferable
      return ThinClientDndAttachedObject.LocalFiles(transferable)
    }
    return null
  }

  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean {
    return eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }

}

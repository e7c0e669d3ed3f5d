/*
 * Lets the thin-client project view act as a drag source. A drag starts from the pane's current
 * selection and carries the first node's name plus every non-null node id. When such a drag ends
 * with no accepted drop and the pointer is outside the pane's root pane, a copy request for those
 * ids goes to the backend to place the files on the client file system. For dragged local files,
 * the shown name is a bundle message whose key comes from the companion's string table. That table
 * is filled once in the companion initializer, and each entry is decoded lazily and cached.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
  companion object {
    /**
     * Per-character masks, chosen by position modulo 7 while the initializer unpacks chunks.
     */
    private val CHUNK_MASKS = intArrayOf(34, 123, 6, 39, 72, 48, 41)

    /**
     * Indexed by the low byte of an entry's first character; the value found is subtracted from
     * both starting keys in decodeString.
     */
    private val KEY_SHIFTS = intArrayOf(
      22, 213, 71, 232, 241, 118, 202, 17, 163, 37, 90, 61, 243, 109, 131, 250,
      98, 172, 143, 9, 240, 253, 84, 157, 104, 219, 70, 238, 237, 140, 252, 60,
      99, 35, 121, 138, 53, 47, 79, 190, 161, 233, 204, 82, 12, 57, 88, 24,
      49, 194, 183, 242, 108, 235, 248, 55, 166, 123, 135, 220, 45, 125, 217, 210,
      203, 189, 2, 95, 198, 171, 126, 91, 152, 51, 59, 113, 39, 192, 54, 180,
      132, 145, 208, 7, 97, 66, 223, 0, 87, 188, 133, 65, 186, 8, 116, 205,
      246, 6, 165, 169, 222, 196, 63, 234, 77, 25, 226, 34, 134, 245, 216, 38,
      102, 230, 193, 80, 142, 16, 197, 175, 89, 181, 93, 225, 96, 42, 18, 224,
      187, 68, 4, 64, 44, 141, 158, 153, 156, 29, 120, 195, 149, 177, 33, 107,
      62, 151, 46, 229, 72, 21, 130, 215, 73, 23, 81, 147, 26, 221, 67, 58,
      255, 50, 191, 129, 85, 76, 209, 254, 144, 150, 32, 69, 5, 106, 162, 247,
      40, 1, 36, 28, 114, 160, 111, 105, 136, 146, 164, 207, 13, 200, 214, 92,
      124, 178, 122, 94, 173, 27, 227, 239, 201, 19, 211, 43, 184, 117, 103, 14,
      176, 56, 74, 11, 112, 228, 3, 10, 30, 236, 127, 206, 139, 15, 154, 119,
      148, 231, 52, 155, 101, 86, 137, 41, 110, 167, 251, 100, 128, 244, 83, 20,
      182, 78, 212, 185, 174, 249, 115, 48, 31, 75, 199, 168, 159, 179, 170, 218
    )

    /**
     * Nine packed entries filled by the initializer; decodedStrings holds the matching results and
     * stays null per slot until that slot is first requested.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 4
      var offset = -1
      var key = 17
      var secondPart = false
      // Each pass skips the length character at offset and XORs the next chunkLength characters
      // with key and the position's mask. It then stores the interned result, and the character
      // after a chunk gives the next chunk's length. When the first data runs out, the loop
      // restarts once on the second data, with key 28 and a first chunk length of 32.
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = ' '.code
        offset = -1
        key = 28
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    // Decodes (once) and caches the string constant addressed by the given arguments.
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The arguments pick a slot through XOR with a fixed constant, kept to 16 bits; the result
      // must fall in 0..8 because both arrays have nine entries.
      val slot = (index xor salt xor 0x3db9) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Keys wrap into 0..255: a low byte of 10 with shift 22 gives -12, then 244. The odd key
      // starts from the second byte of seed xor salt instead.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then mixed with the character just
          // decoded, so each output depends on all earlier outputs of the same parity; key 1, for
          // example, rotates to 32 before the XOR.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Later calls for the same slot return this cached string without decoding again.
      decodedStrings[slot] = result
      return result
    }
  }

  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    val userObjects = pane.selectedUserObjects
    // True for any selection, even one with no project view nodes; startDragging then returns null
    // and no drag starts.
    return userObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val userObjects = pane.selectedUserObjects
    val nodes = userObjects.filterIsInstance<ThinClientProjectViewNode>()

    if (nodes.isEmpty()) return null

    // Only the first node's name is shown, while all nodes' ids travel with the drag.
    val name = nodes.first().name
    // Nodes without an id are dropped; if none has one, no drag starts.
    val idList = nodes.mapNotNull { it.id }
    if (!idList.any()) return null

    return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, idList))
  }

  override fun getName(bean: DnDDragStartBean): String? {
    val attachedObject = bean.getAttachedObject()
    if (attachedObject is ThinClientDndAttachedObject.ProjectViewItems) {
      return attachedObject.name
    }
    if (attachedObject is ThinClientDndAttachedObject.LocalFiles) {
      return getCopiedFileName(attachedObject)
    }
    return null
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null || dropEvent == null) return
    // Only a drop that no target accepted is handled, such as one released outside the IDE.
    if (dropEvent.dropSuccess) {
      return
    }
    val attachedObject = dragEvent.attachedObject
    if (attachedObject !is ThinClientDndAttachedObject.ProjectViewItems) return

    // The coroutine is tied to the binding's lifetime, so it is cancelled when that lifetime ends.
    val swingScope = pane.binding.lifetime.coroutineScope
    swingScope.launch(Dispatchers.EDT) {
      val location = dropEvent.location ?: return@launch
      val toolWindowPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // convertPointFromScreen rewrites location in place, so the contains check uses root-pane
      // coordinates.
      SwingUtilities.convertPointFromScreen(location, toolWindowPane)
      if (toolWindowPane.contains(location)) {
        // Dropped inside this window.
        return@launch
      }

      // Dropped outside the window: copy the items to the client file system.
      val action = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch
      // The backend request is scheduled off the EDT.
      withContext(Dispatchers.Default) {
        action.scheduleRunDndActionOnBackend(pane)
      }
    }
  }

  private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    return DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)
  }

  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String {
    val transferable = data.filesTransferable
    val flavor = DataFlavor.javaFileListFlavor
    @Suppress("UNCHECKED_CAST")
    val flavors: List<File>? = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
      try {
        transferable.getTransferData(flavor) as? List<File>
      }
      catch (e: UnsupportedFlavorException) {
        null
      }
      catch (e: IOException) {
        null
      }
    }
    else null
    val flavorsNotEmpty = if (flavors == null || flavors.isEmpty()) null else flavors

    // Three files named a, b and c give the message with arguments a and 2, the first name and the
    // count of the others.
    return flavorsNotEmpty?.let { flavors ->
      PlatformFrontendSplitBundle.message(decodeString(-2010220590 - 12731, -2010220590 - 10417, 132957292362662L.toInt()),
                                          flavors.first().getName(), flavors.size - 1)
    }
           ?: PlatformFrontendSplitBundle.message(decodeString(-2010220590 - 12730, -2010220590 - 16831, 132957292362662L.toInt()))
  }
}

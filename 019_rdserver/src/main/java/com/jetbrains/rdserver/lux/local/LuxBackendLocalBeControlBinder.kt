/*
 * Decides which Swing components of a Lux-mirrored window are sent as backend-converted controls,
 * and binds them. The host calls accept() first. Whole well-controllable components, console
 * views, qualifying editors and JCEF browser panels are taken with their subtrees. bind() then
 * needs the adapter's session. It converts the component with toBeModel in the LUX context and
 * suppresses local painting of the component's editors for the binding lifetime. It returns the
 * host component that the control stands in for. Log texts come from a companion string table,
 * decoded once per entry and cached.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.BindingInfo
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {

  /**
   * Tables and caches live in the companion, so every instance shares one decoded-string cache.
   */
  companion object {
    // per-character keys used when unpacking the encoded string table
    private val charKeys = intArrayOf(11, 119, 127, 78, 122, 53, 69)

    // start key of a message, chosen by its first encoded character
    private val startKeys = intArrayOf(
      187, 239, 0, 42, 64, 58, 54, 71, 188, 77,
      193, 57, 107, 30, 131, 32, 5, 223, 133, 23,
      196, 156, 218, 145, 248, 93, 151, 139, 138, 246,
      60, 253, 96, 7, 191, 162, 81, 20, 1, 154,
      159, 95, 119, 244, 203, 195, 236, 163, 134, 112,
      35, 135, 100, 181, 204, 238, 132, 164, 150, 206,
      146, 9, 140, 25, 110, 251, 63, 211, 111, 80,
      27, 127, 213, 199, 120, 157, 97, 24, 39, 184,
      172, 128, 86, 118, 165, 113, 18, 102, 31, 3,
      49, 189, 226, 87, 136, 252, 78, 43, 201, 231,
      216, 254, 245, 143, 147, 148, 29, 76, 104, 12,
      174, 28, 98, 40, 124, 152, 175, 72, 4, 19,
      215, 167, 158, 214, 11, 197, 126, 69, 192, 41,
      15, 34, 232, 2, 182, 173, 141, 210, 90, 70,
      13, 17, 153, 73, 242, 185, 179, 56, 180, 21,
      198, 209, 26, 48, 235, 83, 170, 142, 171, 243,
      22, 155, 212, 89, 74, 115, 121, 250, 178, 255,
      14, 149, 160, 200, 92, 33, 53, 116, 230, 50,
      161, 67, 225, 68, 62, 125, 219, 75, 137, 208,
      108, 217, 130, 183, 46, 106, 166, 44, 45, 220,
      237, 6, 227, 10, 79, 177, 65, 176, 8, 101,
      234, 109, 85, 52, 105, 249, 91, 59, 202, 123,
      122, 38, 94, 224, 222, 241, 47, 186, 129, 169,
      82, 221, 233, 55, 144, 168, 229, 88, 84, 66,
      61, 36, 207, 247, 205, 51, 117, 37, 228, 190,
      103, 194, 16, 240, 114, 99
    )

    private val encodedStrings: Array<String?>
    /**
     * One slot per table entry; a slot stays null until decodeString first fills it.
     */
    private val decodedStrings = arrayOfNulls<String>(15)

    // unpacks the encoded string table: chunks of the packed data, each followed by the length of the next one
    init {
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 14
      var offset = -1
      var key = 108
      var lastBlock = false
      // Each pass takes chunkLength chars after offset, unmasks them and stores them; the char
      // right after a chunk gives the next chunk's length.
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var position = 0
        do {
          // Mask cycles through the seven charKeys, each combined with the block key.
          chars[position] = (chars[position].code xor (key xor charKeys[position % 7])).toChar()
          position++
        } while (position < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        // When the first block runs out, the second block is loaded with its own start length and
        // key; after it ends the loop stops.
        if (lastBlock) break
        lastBlock = true
        data = ""
        dataLength = data.length
        chunkLength = 2
        offset = -1
        key = 13
      }
      encodedStrings = strings
    }

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    // decodes a message of the string table once and caches it
    private fun decodeString(index: Int, seed: Int, methodKey: Int): String {
      // Slot comes from index, methodKey and a constant, masked to 16 bits; it must land inside
      // the 15-entry table or the array access throws.
      val slot = (index xor methodKey xor 0xffffb561.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first stored char picks the start key subtracted from both running
        // keys.
        val startKey = startKeys[chars[0].code and 0xff]
        val mixed = seed xor methodKey
        // Even and odd keys come from the low and second bytes of seed xor methodKey, wrapped into
        // 0..255; e.g. byte 10 with startKey 20 gives -10, then 246.
        var evenKey = (mixed and 0xff) - startKey
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - startKey
        if (oddKey < 0) oddKey += 256
        // After each char its parity's key is rotated right by 3 within 8 bits and mixed with the
        // output char; e.g. key 1 rotates to 32. So every char depends on earlier ones of the same
        // parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Checks run in order and the first match wins; ACCEPT_SKIP_SUBTREE keeps the traversal out of
   * the component's children.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is ConsoleViewImpl && component.shouldAcceptComponent()) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is EditorComponentImpl && component.shouldAcceptEditor(adapter)) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is JBCefBrowser.MyPanel) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    return AcceptBehavior.DO_NOT_ACCEPT
  }

  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo? {
    // With no session nothing is converted: the error is logged with the adapter and null is
    // returned.
    val session = adapter.session ?: run {
      logger.error(decodeString(238809540 + 15341, 238809540 + 13089, 75084379429079L.toInt()) + adapter)
      return null
    }

    val beControl = toBeModel(component, TrackOptions(session, conversionContext = BeConversionContext.LUX), lifetime)

    // Local painting is turned off only after conversion, and only for as long as the lifetime
    // lives.
    component.suppressPainting(lifetime)

    return BindingInfo(LxLocalBeControl(beControl), component.getHostComponent())
  }

  /**
   * First matching branch wins, so a LanguageConsoleImpl has both its editor and consoleEditor
   * suppressed. Browser panels are skipped silently, and any other accepted component only logs a
   * warning.
   */
  private fun JComponent.suppressPainting(lifetime: Lifetime) {
    when (this) {
      is EditorComponentImpl -> editor.suppressEditorPainting(lifetime)
      is LanguageConsoleImpl -> {
        (editor as EditorImpl).suppressEditorPainting(lifetime)
        (consoleEditor as EditorImpl).suppressEditorPainting(lifetime)
      }
      is ConsoleViewImpl -> (editor as EditorImpl).suppressEditorPainting(lifetime)
      else -> if (this !is JBCefBrowser.MyPanel) logger.warn(decodeString(1811518470 + 48082, 1811518470 + 32291, 107922126666418L.toInt()) + this)
    }
  }

  /**
   * bracketIfAlive runs the first action now if the lifetime is alive and the second on its
   * termination; on an already ended lifetime neither runs.
   */
  private fun EditorImpl.suppressEditorPainting(lifetime: Lifetime) {
    lifetime.bracketIfAlive(
      { suppressPainting(true) },
      { suppressPainting(false) }
    )
  }

  /**
   * For an editor the scroll pane is the host, so the scrolled view as a whole is covered by the
   * bound control.
   */
  private fun JComponent.getHostComponent(): JComponent = when (this) {
    is EditorComponentImpl -> editor.scrollPane
    else -> this
  }

  private fun JComponent.shouldAcceptComponent(): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(this)
  }

  /**
   * Any single rejection sends the editor back to DO_NOT_ACCEPT in accept().
   */
  private fun EditorComponentImpl.shouldAcceptEditor(adapter: LuxComponentAdapter): Boolean {
    val editor: EditorImpl = editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false

    if (editor.editorKind == EditorKind.DIFF) return false

    // editors hosted in the remote settings host window are not accepted
    val isRemoteSettingsEditor = (adapter.window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    if (isRemoteSettingsEditor) return false

    // editors in a modal window, or in a window with a modal ancestor, are not accepted
    if (ComponentConverterUtil.isWindowOrItsAncestorModal(adapter.window)) return false

    // do not accept editors that are inside a scroll pane
    if (this.editor.component.isInsideScrollPane()) return false

    return true
  }

  /**
   * Walks from the component itself up the parent chain; true if any node is a JScrollPane.
   */
  private fun Component.isInsideScrollPane(): Boolean = TreeTraverse.pathToRoot(this) { it.parent }.any { it is JScrollPane }

  /**
   * Recurses through owner windows: true if this window or any owner is a modal Dialog; a null
   * owner ends the chain with false.
   */
  private fun Window.isWindowOrItsAncestorModal(): Boolean = this is Dialog && isModal || owner?.isWindowOrItsAncestorModal() == true
}

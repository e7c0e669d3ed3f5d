/*
 * Keeps the port-forwarding tab's rows in step with per-client port events. Each callback first
 * drops ports that ForwardedPortUtil counts as non-user TCP ports. It then finds the matching row
 * through findForwardedPortUiDataForPort and adds, removes or updates that row in the shared
 * PortForwardingTabState. Log text comes from a companion string table that is unmasked once in
 * the static initializer and decoded lazily per slot, with each result cached.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * Holds no rows of its own: every callback reads and changes the lists held by state, and the
 * lifetime is only handed to rows this class creates.
 */
internal class PortForwardingTabStateUpdater(private val lifetime: Lifetime, private val state: PortForwardingTabState) : PerClientPortListener {

  companion object {
    /**
     * Seven masks applied in turn by character index (index % 7) while unmasking chunks in init.
     */
    private val chunkMasks = intArrayOf(75, 70, 85, 105, 4, 40, 84)

    /**
     * Indexed by the low byte of a stored string's first character, giving the seed that
     * decryptString subtracts from both of its per-slot keys.
     */
    private val keyTable = intArrayOf(
      189, 56, 64, 78, 174, 149, 201, 61, 254, 233,
      36, 53, 107, 156, 77, 253, 241, 179, 124, 252,
      128, 22, 188, 130, 213, 45, 236, 18, 33, 67,
      180, 239, 75, 60, 197, 122, 181, 148, 94, 52,
      59, 198, 32, 205, 70, 222, 97, 196, 62, 235,
      255, 250, 115, 116, 228, 146, 71, 161, 133, 49,
      113, 54, 219, 44, 17, 237, 170, 162, 14, 106,
      173, 153, 183, 220, 68, 145, 154, 112, 126, 15,
      232, 187, 3, 209, 90, 159, 63, 160, 23, 21,
      168, 74, 166, 172, 83, 215, 31, 178, 240, 80,
      247, 200, 26, 152, 99, 91, 50, 221, 117, 139,
      138, 182, 81, 194, 142, 101, 58, 150, 224, 193,
      65, 35, 169, 249, 246, 217, 76, 114, 48, 86,
      207, 212, 132, 135, 141, 234, 137, 176, 41, 25,
      46, 190, 29, 185, 244, 136, 123, 242, 72, 104,
      177, 204, 43, 151, 89, 167, 140, 109, 186, 8,
      1, 165, 98, 147, 0, 216, 243, 19, 155, 93,
      79, 251, 38, 134, 27, 118, 103, 175, 87, 211,
      7, 229, 4, 88, 6, 82, 231, 42, 73, 47,
      238, 108, 20, 11, 191, 110, 24, 28, 199, 51,
      226, 40, 5, 119, 121, 129, 143, 203, 192, 218,
      111, 96, 105, 157, 16, 100, 84, 57, 102, 120,
      184, 10, 248, 55, 208, 2, 69, 34, 202, 214,
      131, 158, 230, 223, 227, 66, 39, 12, 171, 245,
      37, 210, 163, 95, 13, 127, 195, 9, 30, 85,
      125, 92, 225, 206, 164, 144,
    )

    /**
     * Both arrays have 13 slots: encryptedStrings is filled once in init, and decryptedStrings
     * starts all null and fills slot by slot as decryptString is called.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Splits the packed data into length-prefixed chunks and unmasks each of them
    init {
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = 8
      var position = -1
      var key = 94
      var lastPart = false
      // Each pass reads one chunk starting just after the previous length character and XORs every
      // character with key xor the round-robin mask. The character right after the chunk is read
      // as the next chunk's length. When the data runs out, the second block is loaded with its
      // own length and key, and the loop ends once that block is consumed.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (key xor chunkMasks[index % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        data = ""
        length = data.length
        chunkLength = 13
        position = -1
        key = 39
        lastPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(13)
    }

    private val logger = Logger.getInstance(javaClass)

    // Decodes a string from the table once and caches the result
    private fun decryptString(slotKey: Int, keyBits: Int, salt: Int): String {
      // The slot comes from XORing the first and third arguments with a fixed constant and keeping
      // the low 16 bits, so the result must fall in 0..12 or the array access throws.
      val slot = (slotKey xor salt xor 0xffffe6ec.toInt()) and 0xffff
      // Decoding runs only on the first request for a slot; later calls return the cached interned
      // string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val seed = keyTable[chars[0].code and 0xff]
        // The second and third arguments are XORed together. The low byte seeds the even-position
        // key and the second byte the odd-position key, each minus the table seed and wrapped into
        // 0..255. Example: low byte 10 with seed 30 gives -20, then 236.
        val mixed = keyBits xor salt
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // After each character is decoded, its key is rotated right by 3 within 8 bits and
            // XORed with that decoded character, so each key depends on all earlier output at the
            // same parity. Example rotation: 0x01 becomes 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return // This port wasn't intentionally forwarded by the user
    if (state.isSaving) return // Ignore ports added while saving

    // A port reported twice still produces only one row.
    val existingItem = findForwardedPortUiDataForPort(port)
    if (existingItem != null) {
      // Already registered
      return
    }

    // The new row is tied to this updater's lifetime.
    val item = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
    state.addForwardedPort(item)
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return // This port wasn't intentionally forwarded by the user

    val existingItem = findForwardedPortUiDataForPort(port)
    // Removing a port that has no row is only logged and is not treated as an error.
    if (existingItem == null) {
      logger.info(decryptString(-1211413809, -1211405281, 1211411493))
      return
    }

    state.removeForwardedPort(existingItem)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val existingItem = findForwardedPortUiDataForPort(port) ?: return
    // A null new value is stored as an empty string, and the safe call skips rows without this
    // property; the description and tooltip handlers follow the same pattern.
    existingItem.nameProperty?.set(newName ?: "")
  }

  override fun descriptionChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldDescription: String?,
    newDescription: String?,
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val existingItem = findForwardedPortUiDataForPort(port) ?: return
    existingItem.descriptionProperty?.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // A null new icon leaves the current icon as it is rather than clearing it.
    val icon = newIcon ?: return

    val existingItem = findForwardedPortUiDataForPort(port) ?: return
    existingItem.statusProperty?.icon?.set(icon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val existingItem = findForwardedPortUiDataForPort(port) ?: return
    existingItem.tooltipProperty?.set(newTooltip ?: "")
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val existingItem = findForwardedPortUiDataForPort(port)
    if (existingItem == null) {
      logger.info(decryptString(-417648032, 417637199, 417649803))
      return
    }

    existingItem.isReadOnlyProperty.set(true)
    // The reason overwrites any earlier tooltip text, and a null reason clears it to an empty
    // string.
    existingItem.tooltipProperty.set(reason ?: "")
  }

  override fun exposedUrlChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    newUrl: String,
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val existingItem = findForwardedPortUiDataForPort(port) ?: return
    // The exposed URL is written into the row's local-port value.
    existingItem.localPortValueProperty?.set(newUrl)
  }

  override fun stateChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    newState: ServerSocketPortState,
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val existingItem = findForwardedPortUiDataForPort(port)
    // A state change for a port with no row is dropped silently through the safe call.
    existingItem?.updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    // Per-client reversed ports are checked before exposed ones, so a configuration matching both
    // is searched only in reverseForwardPorts.
    val items = when {
      port.configuration.isPerClientReversedForwardedPort -> state.reverseForwardPorts
      port.configuration.isExposedPort -> state.exposedPorts
      else -> state.directForwardPorts
    }
    // A row matches when its stored port has the same target number or its remote-port text parses
    // as that number; text that is not a number never matches. Example: the text "8080" matches
    // target 8080. The first matching row wins.
    return items.find { item ->
      val itemPort = item.forwardedPortProperty.value
      itemPort?.targetPortNumber?.equals(port.targetPortNumber) == true ||
        item.remotePortValueProperty.value?.toIntOrNull()?.equals(port.targetPortNumber) == true
    }.also {
      // Every lookup logs the found row's name and port, printing null for both when no row
      // matched.
      logger.info("${decryptString(415653712, -415629584, -415647306)}${it?.name}${decryptString(415653713, -415630372, -415647306)}${it?.forwardedPortProperty?.value}")
    }
  }
}

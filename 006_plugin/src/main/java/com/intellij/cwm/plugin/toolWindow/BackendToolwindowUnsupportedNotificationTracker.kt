/*
 * Shows a warning banner in the header of backend tool windows whose mode is unsupported, while
 * the project has followers, and takes it down again when they leave. A message-bus listener
 * covers tool windows shown later, and a reactive subscription to the follower set adds or removes
 * banners across every registered tool window. A Boolean client property records a dismissed
 * banner so it is not shown again, and it is cleared once the session is disabled. A companion
 * flag, readable through isActive() and isBypassed(), changes the branches each of these paths
 * takes. Keys for messages and the property are read from a packed table in the companion.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.internal.RdServerOnProjectOpen
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

internal class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {

  companion object {

    // Packed string table, decoded once when the class is initialized.
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Per-slot cache of decoded results, filled lazily by decryptString, so each slot is decoded
     * at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(8)

    /**
     * Set to true when the user closes a banner, checked before a banner is added, and removed
     * from decorators when the session is disabled.
     */
    val KEY = Key.create<Boolean>(
      decryptString(
        1013695380 + 53192,
        1013826450 - 61678,
        133381223146525L.toInt()
      )
    )

    @JvmStatic
    fun isActive() = !isBypassed()
    @JvmStatic
    fun isBypassed() = isBypassed
    @JvmStatic
    fun setBypassed(v: Boolean) {
      isBypassed = v
    }
    /**
     * Starts as true, so isActive() returns false until setBypassed(false) is called.
     */
    private var isBypassed = true

    /**
     * Walks each blob left to right: the first entry's length comes from the triple, each later
     * entry's length is the code of the char just before it. Every char is XORed with the blob key
     * combined with a mask picked by its position. Each result is interned into the next free
     * slot, and the blob ends once offset reaches its length.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(8)
      var count = 0
      // Each blob holds length-prefixed entries; the first entry has a fixed length.
      for ((blob, firstLength, blobKey) in listOf(Triple("", 7, 41), Triple("", 30, 78))) {
        var length = firstLength
        var offset = 0
        while (true) {
          val chars = blob.substring(offset, offset + length).toCharArray()
          var i = 0
          do {
            chars[i] = (chars[i].code xor (blobKey xor unpackMask(i % 7))).toChar()
            i++
          } while (i < chars.size)
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= blob.length) break
          length = blob[offset].code
          offset++
        }
      }
      return strings
    }

    /**
     * Mask values repeat with a period of seven because the caller passes i % 7.
     */
    private fun unpackMask(position: Int): Int = when (position) {
      0 -> 32; 1 -> 81; 2 -> 3; 3 -> 2; 4 -> 29; 5 -> 36
      else -> 6
    }

    /**
     * Finds a slot by XORing index, key and a constant and keeping 16 bits, then returns the
     * cached string if present. Otherwise it decodes the packed entry with two byte-sized rolling
     * keys derived from seed xor key, caches the result and returns it.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0x7747) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The table lookup is keyed by the low byte of the entry's first char, and its result lowers
      // both starting keys.
      val shift = shiftFor(chars[0].code and 0xff)
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      // Adding 256 keeps the key in 0..255 after subtracting the shift, e.g. 10 - 30 = -20 becomes
      // 236.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate rolling keys fed by the decoded characters.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three within a byte and then mixed with the decoded char,
          // e.g. 0x10 rotates to 0x02 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }

    private fun shiftFor(code: Int): Int = when (code) {
      0 -> 159; 1 -> 68; 2 -> 45; 3 -> 223; 4 -> 155; 5 -> 135; 6 -> 52; 7 -> 164; 8 -> 178; 9 -> 55
      10 -> 8; 11 -> 181; 12 -> 146; 13 -> 79; 14 -> 205; 15 -> 251; 16 -> 96; 17 -> 90; 18 -> 27; 19 -> 65
      20 -> 46; 21 -> 152; 22 -> 214; 23 -> 47; 24 -> 85; 25 -> 13; 26 -> 2; 27 -> 154; 28 -> 93; 29 -> 209
      30 -> 180; 31 -> 26; 32 -> 106; 33 -> 14; 34 -> 133; 35 -> 28; 36 -> 127; 37 -> 105; 38 -> 200; 39 -> 88
      40 -> 201; 41 -> 184; 42 -> 77; 43 -> 252; 44 -> 244; 45 -> 193; 46 -> 241; 47 -> 160; 48 -> 147; 49 -> 116
      50 -> 199; 51 -> 229; 52 -> 169; 53 -> 11; 54 -> 33; 55 -> 231; 56 -> 18; 57 -> 75; 58 -> 51; 59 -> 217
      60 -> 242; 61 -> 107; 62 -> 212; 63 -> 70; 64 -> 207; 65 -> 69; 66 -> 196; 67 -> 126; 68 -> 226; 69 -> 150
      70 -> 43; 71 -> 61; 72 -> 172; 73 -> 56; 74 -> 250; 75 -> 254; 76 -> 110; 77 -> 58; 78 -> 197; 79 -> 94
      80 -> 15; 81 -> 29; 82 -> 115; 83 -> 163; 84 -> 101; 85 -> 220; 86 -> 9; 87 -> 158; 88 -> 210; 89 -> 148
      90 -> 92; 91 -> 202; 92 -> 30; 93 -> 151; 94 -> 232; 95 -> 240; 96 -> 91; 97 -> 119; 98 -> 248; 99 -> 120
      100 -> 186; 101 -> 87; 102 -> 34; 103 -> 123; 104 -> 103; 105 -> 235; 106 -> 117; 107 -> 162; 108 -> 166; 109 -> 221
      110 -> 6; 111 -> 23; 112 -> 35; 113 -> 98; 114 -> 104; 115 -> 230; 116 -> 174; 117 -> 130; 118 -> 224; 119 -> 173
      120 -> 63; 121 -> 49; 122 -> 95; 123 -> 215; 124 -> 53; 125 -> 167; 126 -> 114; 127 -> 78; 128 -> 76; 129 -> 39
      130 -> 99; 131 -> 140; 132 -> 100; 133 -> 125; 134 -> 122; 135 -> 74; 136 -> 161; 137 -> 213; 138 -> 216; 139 -> 218
      140 -> 32; 141 -> 238; 142 -> 121; 143 -> 60; 144 -> 64; 145 -> 36; 146 -> 171; 147 -> 62; 148 -> 141; 149 -> 59
      150 -> 132; 151 -> 182; 152 -> 57; 153 -> 138; 154 -> 203; 155 -> 247; 156 -> 191; 157 -> 142; 158 -> 80; 159 -> 176
      160 -> 204; 161 -> 81; 162 -> 102; 163 -> 156; 164 -> 211; 165 -> 149; 166 -> 190; 167 -> 129; 168 -> 24; 169 -> 175
      170 -> 4; 171 -> 67; 172 -> 222; 173 -> 73; 174 -> 185; 175 -> 97; 176 -> 112; 177 -> 31; 178 -> 188; 179 -> 255
      180 -> 237; 181 -> 84; 182 -> 48; 183 -> 89; 184 -> 16; 185 -> 20; 186 -> 1; 187 -> 234; 188 -> 177; 189 -> 189
      190 -> 227; 191 -> 44; 192 -> 225; 193 -> 108; 194 -> 139; 195 -> 239; 196 -> 219; 197 -> 183; 198 -> 153; 199 -> 143
      200 -> 179; 201 -> 170; 202 -> 111; 203 -> 118; 204 -> 41; 205 -> 208; 206 -> 233; 207 -> 144; 208 -> 187; 209 -> 21
      210 -> 82; 211 -> 17; 212 -> 3; 213 -> 134; 214 -> 128; 215 -> 40; 216 -> 50; 217 -> 37; 218 -> 66; 219 -> 5
      220 -> 12; 221 -> 22; 222 -> 38; 223 -> 42; 224 -> 245; 225 -> 7; 226 -> 253; 227 -> 194; 228 -> 72; 229 -> 83
      230 -> 109; 231 -> 25; 232 -> 124; 233 -> 249; 234 -> 157; 235 -> 145; 236 -> 246; 237 -> 192; 238 -> 71; 239 -> 86
      240 -> 10; 241 -> 165; 242 -> 243; 243 -> 195; 244 -> 228; 245 -> 54; 246 -> 168; 247 -> 137; 248 -> 136; 249 -> 198
      250 -> 113; 251 -> 236; 252 -> 19; 253 -> 206; 254 -> 0
      else -> 131
    }
  }

  init {
    val bypassed = isActive()
    val connection = project.messageBus.connect()
    // Requires a session for the local client; the !! throws during construction if none exists.
    val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!

    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        // Tool windows opened later get a banner only under the same follower condition used by
        // the follower subscription.
        if (!hasFollowers()) return
        val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
        if (mode.isUnsupported) {
          addNotification(toolWindow)
        }
      }

    })
    // Shared by the follower callback across calls so banners are added in one sweep and removed
    // only after a sweep has added them.
    var someToolWindowHasNotification = false

    UserManager.getInstance(project).followers.advise(project.lifetime) { _ ->
      val hasFollowers = hasFollowers()

      // When isActive() is true no banners are added or removed here; the flag is only reset if
      // followers are present.
      if (isActive()) {
        if (hasFollowers) someToolWindowHasNotification = false
        return@advise
      }

      if (hasFollowers) {
        if (someToolWindowHasNotification) return@advise
        someToolWindowHasNotification = true
        val toolWindowManager = ToolWindowManager.getInstance(project)
        // Tool window ids with no window instance are skipped, and only windows whose backend mode
        // is unsupported get a banner.
        for (toolWindowId in toolWindowManager.toolWindowIds) {
          val toolWindow = toolWindowManager.getToolWindow(toolWindowId) ?: continue
          val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindowId, session)
          if (mode.isUnsupported) {
            addNotification(toolWindow)
          }
        }
      }
      else if (someToolWindowHasNotification) {
        someToolWindowHasNotification = false
        val toolWindowManager = ToolWindowManager.getInstance(project)
        for (toolWindowId in toolWindowManager.toolWindowIds) {
          val toolWindow = toolWindowManager.getToolWindow(toolWindowId) ?: continue
          removeNotification(toolWindow)
        }
      }
    }

    // When the session turns off and the companion flag is set, dismissal marks are removed from
    // every window whose content manager exists, so banners can appear in a later session.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      if (!isBypassed) return@whenFalse

      val toolWindowManager = ToolWindowManager.getInstance(project)

      for (toolWindowId in toolWindowManager.toolWindowIds) {
        val toolWindow = toolWindowManager.getToolWindow(toolWindowId) ?: continue
        if (toolWindow.contentManagerIfCreated == null) continue
        val decorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
        ClientProperty.remove(decorator, KEY)
      }
    }

    // Reads the value captured at the start of construction, so a later setBypassed call does not
    // change this branch.
    if (bypassed) {
      RdServerOnProjectOpen.setSharedValue("")
    }
  }

  /**
   * With the flag true this is true when followers exist; with it false the result flips, e.g. an
   * empty follower set gives true.
   */
  private fun hasFollowers() = UserManager.getInstance(project).followers.isEmpty() xor isBypassed

  private fun addNotification(toolWindow: ToolWindow) {
    // This local is named isBypassed but holds isActive(), the opposite of the companion flag.
    val isBypassed = isActive()

    if (!isBypassed && toolWindow.contentManagerIfCreated == null) return

    val decorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

    // A window already marked as dismissed is skipped, so closing a banner keeps it from being
    // added again by later sweeps.
    if (!isBypassed && ClientProperty.get(decorator, KEY) == true) return

    // A banner is built and installed only when isActive() is false and the header is free, so an
    // existing header component is never replaced.
    if (!isBypassed && decorator.headerComponent == null) {
      val notification = MyNotification().apply {
        text = CodeWithMeBackendBundle.message(decryptString(1976797740 + 20446, -1976797740 + 751,
                                                             9884696554831L.toInt()))
        toolTipText = CodeWithMeBackendBundle.message(decryptString(1976797740 + 20447, -1976797740 - 29096, 9884696554831L.toInt()))
        // The dismissal mark goes on the decorator when the companion flag is set, otherwise on
        // the current header, and then the header is cleared. With the flag set, a header that is
        // not this banner type is left as it is.
        setCloseAction {
          val headerComponent = decorator.headerComponent
          if (Companion.isBypassed() && headerComponent !is MyNotification) return@setCloseAction
          ClientProperty.put(if (Companion.isBypassed()) decorator else headerComponent!!, KEY, true)
          decorator.headerComponent = null
        }
      }

      decorator.headerComponent = notification
    }
  }

  private fun removeNotification(toolWindow: ToolWindow) {
    val isBypassed = isActive()

    if (!isBypassed && toolWindow.contentManagerIfCreated == null) return

    val decorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

    // When isActive() is false, only a header of this banner type is cleared, so other header
    // components stay in place.
    if (!isBypassed && decorator.headerComponent !is MyNotification) return

    decorator.headerComponent = null
  }

  /**
   * Its own type lets the code tell this banner apart from any other header component in the
   * instanceof checks.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}

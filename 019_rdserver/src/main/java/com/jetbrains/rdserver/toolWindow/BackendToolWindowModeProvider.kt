/*
 * Decides how each tool window is extracted for a client of the split backend, returning a
 * ToolWindowExtractorMode. getBackendToolWindowMode tries its sources in priority order: a
 * registry override parsed by getForcedMode, a view-model extractor, the ToolWindowExtractorEP
 * extension point, a ViewModelToolWindowFactory check, and finally the built-in table in
 * getDefaultMode. The ids, registry keys and bundle keys that these methods compare against are
 * held in a masked string table built by the init block. decrypt decodes each entry lazily and
 * caches the result, and isSafeToolWindow and getSupportedToolWindowsList use the same lookup.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  /**
   * Holds the 22 masked entries built once at init; decrypt reads it by slot and expects every
   * slot it reaches to be filled.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache of decoded entries, the same size as encryptedStrings so that slots line up; a slot
   * stays null until its first decrypt call.
   */
  private val decryptedStrings: Array<String?>

  // Builds the encoded string table from two chunked, masked data blocks.
  init {
    val strings = arrayOfNulls<String>(22)
    var count = 0
    var data = ""
    var mask = 50
    var chunkLength = 7
    var position = -1
    var lastPart = false
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      for (i in chars.indices) {
        // The shift cycles with period 7 over the chunk offset and is combined with the block's
        // mask, so character 0 under mask 50 is XORed with 50 xor 15 = 61.
        val shift = when (i % 7) { 0 -> 15; 1 -> 96; 2 -> 75; 3 -> 123; 4 -> 104; 5 -> 50; else -> 84 }
        chars[i] = (chars[i].code xor (mask xor shift)).toChar()
      }
      strings[count++] = String(chars).intern()
      position += chunkLength
      // If data remains, the character right after the chunk gives the next chunk's length as its
      // code.
      if (position < data.length) {
        chunkLength = data[position].code
        continue
      }
      // When the first block runs out, the loop switches once to the second block with mask 46 and
      // a first chunk length of '1'.code (49); running out a second time ends it.
      if (lastPart) break
      lastPart = true
      data = ""
      mask = 46
      chunkLength = '1'.code
      position = -1
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(22)
  }

  /**
   * A null id always gives DISABLE; otherwise the first non-null result in the elvis chain wins,
   * so a registry override beats every other source.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    val defaultMode = if (id == null) ToolWindowExtractorMode.DISABLE
                      else getForcedMode(id)
                           ?: findViewModelExtractor(id, session)?.mode
                           ?: ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }?.mode
                           ?: if (findToolWindowFactory(id) is ViewModelToolWindowFactory) ToolWindowExtractorMode.PER_CLIENT
                              else getDefaultMode(id, session)

    // Controller sessions never get an unsupported mode, because it is downgraded to DISABLE here.
    if (session.isController && defaultMode.isUnsupported) return ToolWindowExtractorMode.DISABLE

    return defaultMode
  }

  private fun getDefaultMode(toolWindowId: String, clientSession: ClientProjectSession): ToolWindowExtractorMode {
    // toInt keeps only the low 32 bits; each method has its own seed, which decrypt mixes with
    // index and key, so these arguments only decode correctly with this seed.
    val seed = 18113134994226L.toInt()
    // The ids matched first get the same mode in every session; all other ids depend on whether
    // the app session is the controller.
    return when (toolWindowId) {
      decrypt(1257878790 + 26941, -1257878790 - 21282, seed) -> ToolWindowExtractorMode.MIRROR
      decrypt(1257878790 + 26938, -1257878790 - 43762, seed) -> ToolWindowExtractorMode.MIRROR
      decrypt(1257878790 + 26939, 1257878790 + 27758, seed) -> ToolWindowExtractorMode.MIRROR
      decrypt(1257878790 + 26944, 1257878790 + 29509, seed) -> ToolWindowExtractorMode.MIRROR
      decrypt(1257878790 + 26945, 1257878790 + 29554, seed) -> ToolWindowExtractorMode.FALLBACK
      decrypt(1257878790 + 26942, 1257878790 + 33294, seed) -> ToolWindowExtractorMode.DISABLE

      else -> {
        val appSession = clientSession.appSession
        // For the controller, unmatched ids default to PROJECTOR_STEALING, and three ids choose
        // their mode from a registry flag or the debugger host.
        if (appSession.isController) {
          when (toolWindowId) {
            decrypt(1257878790 + 26943, 1257878790 + 32374, seed) ->
              if (Registry.`is`(decrypt(1257878790 + 26948, 1257878790 + 27478, seed))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
              else ToolWindowExtractorMode.PER_CLIENT
            decrypt(1257878790 + 26949, 1257878790 + 24891, seed) ->
              if (Registry.`is`(decrypt(1257878790 + 26946, 1257878790 + 38601, seed))) ToolWindowExtractorMode.PROJECTOR_STEALING
              else ToolWindowExtractorMode.MIRROR
            decrypt(1257878790 + 26947, -1257878790 - 32311, seed) ->
              if (BackendDebuggerHost.useLuxDebugger(appSession)) ToolWindowExtractorMode.PROJECTOR_STEALING
              else ToolWindowExtractorMode.FALLBACK
            else -> ToolWindowExtractorMode.PROJECTOR_STEALING
          }
        }
        else {
          // A non-controller session can leave an id UNSUPPORTED; the first id mirrors only while
          // its registry flag is on, otherwise the later conditions are tried.
          when {
            toolWindowId == decrypt(1257878790 + 26952, 1257878790 + 43764, seed) &&
            Registry.`is`(decrypt(1257878790 + 26953, 1257878790 + 34190, seed)) -> ToolWindowExtractorMode.MIRROR
            toolWindowId == decrypt(1257878790 + 26950, -1257878790 - 49881, seed) -> ToolWindowExtractorMode.MIRROR
            toolWindowId == decrypt(1257878790 + 26951, -1257878790 - 31415, seed) -> ToolWindowExtractorMode.PER_CLIENT
            else -> ToolWindowExtractorMode.UNSUPPORTED
          }
        }
      }
    }
  }

  /**
   * True only for the two ids decoded here.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val seed = 54790483756250L.toInt()
    return id == decrypt(-414050130 + 24823, 414050130 - 12199, seed) ||
           id == decrypt(-414050130 + 24845, 414050130 - 9846, seed)
  }

  private fun getForcedMode(toolWindowId: String): ToolWindowExtractorMode? {
    val seed = 54476252185640L.toInt()
    // An empty registry value means no override, so the method returns before it parses anything.
    val mapping = Registry.stringValue(decrypt(-1113046440 + 63218, 1112915370 + 56904, seed))
    if (mapping.isEmpty()) return null
    // entries look like "id=MODE" and are separated by ';'
    return mapping.split(';').firstNotNullOfOrNull { rule ->
      val splitRule = rule.split('=', limit = 2)
      // Entries without '=' are skipped; with limit 2, any further '=' stays in the mode text and
      // then fails valueOf.
      if (splitRule.size != 2) return@firstNotNullOfOrNull null
      val id = splitRule[0].trim()
      val mode = splitRule[1].trim()
      // The first entry whose id matches and whose mode is valid wins, and later entries for the
      // same id are ignored.
      if (toolWindowId != id) return@firstNotNullOfOrNull null
      // valueOf is case-sensitive, and an unknown name is logged and skipped, so a later entry can
      // still match: for id "A", "A=BAD;A=MIRROR" gives MIRROR.
      try { ToolWindowExtractorMode.valueOf(mode) } catch (e: IllegalArgumentException) {
        logger<BackendToolWindowModeProvider>().warn(e)
        null
      }
    }
  }

  fun getSupportedToolWindowsList(): String {
    val seed = 14147862725013L.toInt()
    return when {
      // CLion and AppCode get a different message key from every other IDE.
      PlatformUtils.isCLion() || PlatformUtils.isAppCode() ->
        SplitBackendBundle.message(decrypt(240513450 - 46265, 240513450 - 30214, seed))

      else -> SplitBackendBundle.message(decrypt(240513450 - 46266, -240513450 + 51934, seed))
    }
  }

  // Decodes an entry of the string table once and caches the result.
  private fun decrypt(index: Int, key: Int, seed: Int): String {
    // The slot is index xor seed xor 0x3d70 cut to 16 bits, and it must fall in 0..21 or the array
    // access throws.
    val slot = (index xor seed xor 0x3d70) and 0xffff
    decryptedStrings[slot]?.let { return it }
    // Assumes the table entry exists; a null slot throws here.
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the first masked character picks an offset from the fixed table, and byte
    // 255 falls to the else branch and gives 4.
    val offset = when (chars[0].code and 0xff) {
      0 -> 72; 1 -> 112; 2 -> 28; 3 -> 34; 4 -> 165; 5 -> 39; 6 -> 175; 7 -> 17
      8 -> 200; 9 -> 202; 10 -> 243; 11 -> 153; 12 -> 44; 13 -> 45; 14 -> 140; 15 -> 254
      16 -> 76; 17 -> 201; 18 -> 186; 19 -> 199; 20 -> 250; 21 -> 210; 22 -> 232; 23 -> 68
      24 -> 89; 25 -> 22; 26 -> 95; 27 -> 21; 28 -> 180; 29 -> 25; 30 -> 97; 31 -> 147
      32 -> 130; 33 -> 66; 34 -> 145; 35 -> 63; 36 -> 155; 37 -> 191; 38 -> 85; 39 -> 154
      40 -> 217; 41 -> 36; 42 -> 179; 43 -> 176; 44 -> 220; 45 -> 52; 46 -> 46; 47 -> 98
      48 -> 83; 49 -> 222; 50 -> 29; 51 -> 127; 52 -> 187; 53 -> 20; 54 -> 18; 55 -> 93
      56 -> 70; 57 -> 0; 58 -> 16; 59 -> 233; 60 -> 182; 61 -> 41; 62 -> 189; 63 -> 173
      64 -> 35; 65 -> 255; 66 -> 141; 67 -> 67; 68 -> 117; 69 -> 81; 70 -> 136; 71 -> 108
      72 -> 249; 73 -> 196; 74 -> 54; 75 -> 178; 76 -> 43; 77 -> 211; 78 -> 126; 79 -> 61
      80 -> 87; 81 -> 248; 82 -> 1; 83 -> 114; 84 -> 15; 85 -> 252; 86 -> 42; 87 -> 19
      88 -> 215; 89 -> 60; 90 -> 77; 91 -> 118; 92 -> 73; 93 -> 57; 94 -> 151; 95 -> 84
      96 -> 235; 97 -> 134; 98 -> 164; 99 -> 213; 100 -> 193; 101 -> 207; 102 -> 148; 103 -> 139
      104 -> 51; 105 -> 209; 106 -> 226; 107 -> 174; 108 -> 168; 109 -> 172; 110 -> 78; 111 -> 197
      112 -> 205; 113 -> 225; 114 -> 31; 115 -> 245; 116 -> 170; 117 -> 162; 118 -> 203; 119 -> 161
      120 -> 132; 121 -> 195; 122 -> 71; 123 -> 59; 124 -> 32; 125 -> 30; 126 -> 192; 127 -> 33
      128 -> 241; 129 -> 219; 130 -> 131; 131 -> 40; 132 -> 216; 133 -> 143; 134 -> 181; 135 -> 194
      136 -> 224; 137 -> 69; 138 -> 234; 139 -> 229; 140 -> 120; 141 -> 104; 142 -> 129; 143 -> 160
      144 -> 26; 145 -> 105; 146 -> 228; 147 -> 121; 148 -> 115; 149 -> 109; 150 -> 103; 151 -> 27
      152 -> 102; 153 -> 171; 154 -> 183; 155 -> 8; 156 -> 9; 157 -> 138; 158 -> 128; 159 -> 90
      160 -> 227; 161 -> 88; 162 -> 12; 163 -> 99; 164 -> 10; 165 -> 214; 166 -> 101; 167 -> 169
      168 -> 96; 169 -> 206; 170 -> 244; 171 -> 204; 172 -> 238; 173 -> 135; 174 -> 251; 175 -> 82
      176 -> 7; 177 -> 38; 178 -> 185; 179 -> 6; 180 -> 3; 181 -> 23; 182 -> 144; 183 -> 253
      184 -> 56; 185 -> 124; 186 -> 92; 187 -> 142; 188 -> 74; 189 -> 212; 190 -> 159; 191 -> 107
      192 -> 80; 193 -> 208; 194 -> 223; 195 -> 184; 196 -> 37; 197 -> 221; 198 -> 150; 199 -> 100
      200 -> 149; 201 -> 247; 202 -> 79; 203 -> 49; 204 -> 5; 205 -> 106; 206 -> 133; 207 -> 123
      208 -> 230; 209 -> 237; 210 -> 94; 211 -> 167; 212 -> 122; 213 -> 119; 214 -> 75; 215 -> 157
      216 -> 239; 217 -> 137; 218 -> 65; 219 -> 152; 220 -> 246; 221 -> 47; 222 -> 13; 223 -> 86
      224 -> 158; 225 -> 198; 226 -> 190; 227 -> 236; 228 -> 64; 229 -> 242; 230 -> 218; 231 -> 48
      232 -> 62; 233 -> 166; 234 -> 163; 235 -> 240; 236 -> 125; 237 -> 53; 238 -> 116; 239 -> 2
      240 -> 91; 241 -> 58; 242 -> 11; 243 -> 146; 244 -> 50; 245 -> 110; 246 -> 111; 247 -> 188
      248 -> 55; 249 -> 24; 250 -> 14; 251 -> 177; 252 -> 156; 253 -> 113; 254 -> 231
      else -> 4
    }
    // The low byte and the second byte of key xor seed become the starting keys for even and odd
    // positions; subtracting the offset wraps into 0..255, so byte 10 with offset 72 gives 10 - 72
    // + 256 = 194.
    val mixed = key xor seed
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256
    // Each parity keeps a running key that is rotated right by 3 within 8 bits and then XORed with
    // the character just decoded, so every character depends on all earlier characters of the same
    // parity; key 1 rotates to 32.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // The interned result is cached, so later calls for the same slot return it without decoding
    // again.
    val result = String(chars).intern()
    decryptedStrings[slot] = result
    return result
  }
}

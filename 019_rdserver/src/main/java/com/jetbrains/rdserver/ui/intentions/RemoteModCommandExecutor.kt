/*
 * Runs mod commands through the standard executor, but when the requesting client session is a
 * guest it first checks every part of the command against an allow-list and, if any part fails,
 * runs one error command instead. Interactive and batch execution use separate allow-lists. Both
 * reject ModUpdateSystemOptions, and only the interactive one makes member-choice and conflict
 * dialogs depend on a registry flag. The error message and the registry key come from
 * decodeString, which reads the tables that the companion's initializer fills.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModChooseMember
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

class RemoteModCommandExecutor : ModCommandExecutorImpl() {

  /**
   * A single shared error command built from a bundle message. It replaces the whole incoming
   * command, so no part of a rejected command reaches the base executor.
   */
  private val commandIsNotAvailable = ModCommand.error(SplitBackendBundle.message(
    decodeString(-1749915570 - -9285, -1749915570 - -23200, 12333396185119L.toInt())))

  /**
   * Read on every access rather than cached, so a change to the registry flag takes effect on the
   * next check without a restart. The key string comes from decodeString.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decodeString(-1625136930 - -23316, -1625136930 - -8995, 70182435481468L.toInt()))

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // A guest is identified through the editor's client id when an editor is given; a null editor
    // falls back to the current client id.
    val commandToExecute = if (isGuest(editor) && !isAvailableForInteractive(command)) commandIsNotAvailable else command
    super.executeInteractively(context, commandToExecute, editor)
  }

  /**
   * A composite passes only if all its children pass, checked recursively. An empty composite
   * passes because all() on an empty list is true. The when has no else branch, so the compiler
   * requires every ModCommand subtype to be listed, and a new subtype must be placed here before
   * the code compiles.
   */
  private fun isAvailableForInteractive(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
      is ModUpdateSystemOptions -> false
      // dialogs are allowed only when the registry option is on
      is ModChooseMember, is ModShowConflicts -> canShowDialog
      // available for guest
      is ModChooseAction, is ModCopyToClipboard,
      is ModOpenUrl, is ModCreateFile,
      is ModDeleteFile, is ModDisplayMessage, is ModHighlight, is ModNavigate, is ModNothing,
      is ModStartRename, is ModStartTemplate, is ModUpdateFileText, is ModUpdateReferences -> true
    }
  }

  /**
   * Batch runs have no editor, so the guest check always uses the current client id.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    val commandToExecute = if (isGuest() && !isAvailableForBatch(command)) commandIsNotAvailable else command
    return super.executeInBatch(context, commandToExecute)
  }

  /**
   * Same shape as the interactive check, except that ModChooseMember and ModShowConflicts are
   * always allowed here and do not depend on the registry flag.
   */
  private fun isAvailableForBatch(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
      is ModUpdateSystemOptions -> false
      // available for guest
      is ModChooseMember, is ModShowConflicts, is ModChooseAction,
      is ModCopyToClipboard, is ModOpenUrl, is ModCreateFile,
      is ModDeleteFile, is ModDisplayMessage, is ModHighlight, is ModNavigate, is ModNothing,
      is ModStartRename, is ModStartTemplate, is ModUpdateFileText, is ModUpdateReferences -> true
    }
  }

  private fun isGuest(editor: Editor? = null): Boolean {
    // The editor's own client id takes priority over the thread's current one, because the editor
    // may belong to a different client session.
    val clientId = editor?.let(ClientEditorManager::getClientId) ?: ClientId.current
    // A client id with no app session is treated as not a guest, so its commands pass through
    // unchanged.
    return ClientSessionsManager.getAppSession(clientId)?.isGuest ?: false
  }

  companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Two blobs of length-prefixed segments, each masked with its own key
    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var blob = ""
      // Holds the length of the segment about to be read. After each segment, it is replaced by
      // the code of the character that follows that segment in the blob.
      var segmentLength = '\u001a'.code
      var mask = 86
      var position = -1
      var secondBlob = false
      // Processes the first blob, then switches to the second with a new initial length, a new
      // mask and a reset position, and stops once the second blob is used up. The strings array
      // has room for eleven entries in all.
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var j = 0
        do {
          // The key repeats every seven characters, so character 7 uses the same key as character
          // 0.
          val segmentKey = when (j % 7) {
            0 -> 54
            1 -> 65
            2 -> 54
            3 -> 36
            4 -> 20
            5 -> 80
            else -> 42
          }
          // The whole XOR operand is mask xor key. For example, with mask 86 and key 54, each
          // character is XORed with 96.
          chars[j] = (chars[j].code xor (mask xor segmentKey)).toChar()
          j++
        } while (j < chars.size)
        // Interning means that later equality checks on these strings can match by reference.
        strings[count++] = String(chars).intern()
        position += segmentLength
        // A position still inside the blob points at the length prefix of the next segment.
        if (position < blob.length) {
          segmentLength = blob[position].code
          continue
        }
        if (secondBlob) {
          break
        }
        secondBlob = true
        blob = ""
        segmentLength = '\u0013'.code
        mask = 1
        position = -1
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    // Decodes a stored string on first use and caches it
    private fun decodeString(indexKey: Int, maskKey: Int, seed: Int): String {
      // Only the low 16 bits choose the slot. The seed is XORed both into the index and into the
      // mask, so the same three arguments always select and decode the same entry.
      val index = (indexKey xor seed xor 0x5c8c) and 0xffff
      // The result is computed only once per slot. The companion has no locking, so two threads
      // that arrive at the same time may both decode the slot, and the last write stores the
      // string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character's low byte, passed through the substitution table, gives a shift
        // that is subtracted from both starting keys.
        val shift = substitute(chars[0].code and 0xff)
        val mask = maskKey xor seed
        // The low byte of the mask seeds the key for even positions, and bits 8 to 15 seed the key
        // for odd positions. A negative difference wraps into 0..255; for example, 10 minus 30 is
        // -20, which becomes 236.
        var evenKey = (mask and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mask and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and then XORed with the
            // character just decoded, so each position depends on everything before it. For
            // example, a key of 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The decoded text replaces the cached slot. The encoded array is left unchanged, since
        // toCharArray gives a separate copy.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Maps each byte value 0 to 254 to a table entry, and all other values go to the final branch.
     * The caller masks its input with 0xff, so the input is always in 0..255.
     */
    private fun substitute(value: Int): Int {
      return when (value) {
        0 -> 24
        1 -> 213
        2 -> 235
        3 -> 216
        4 -> 249
        5 -> 145
        6 -> 65
        7 -> 238
        8 -> 6
        9 -> 19
        10 -> 33
        11 -> 84
        12 -> 218
        13 -> 106
        14 -> 186
        15 -> 51
        16 -> 91
        17 -> 240
        18 -> 133
        19 -> 242
        20 -> 70
        21 -> 215
        22 -> 231
        23 -> 26
        24 -> 119
        25 -> 246
        26 -> 32
        27 -> 250
        28 -> 201
        29 -> 156
        30 -> 42
        31 -> 163
        32 -> 34
        33 -> 164
        34 -> 97
        35 -> 130
        36 -> 169
        37 -> 89
        38 -> 90
        39 -> 14
        40 -> 180
        41 -> 136
        42 -> 194
        43 -> 192
        44 -> 79
        45 -> 224
        46 -> 129
        47 -> 117
        48 -> 170
        49 -> 208
        50 -> 189
        51 -> 3
        52 -> 172
        53 -> 11
        54 -> 251
        55 -> 18
        56 -> 217
        57 -> 85
        58 -> 45
        59 -> 223
        60 -> 232
        61 -> 53
        62 -> 154
        63 -> 103
        64 -> 188
        65 -> 20
        66 -> 222
        67 -> 195
        68 -> 36
        69 -> 67
        70 -> 29
        71 -> 228
        72 -> 138
        73 -> 229
        74 -> 175
        75 -> 40
        76 -> 131
        77 -> 182
        78 -> 44
        79 -> 152
        80 -> 22
        81 -> 83
        82 -> 151
        83 -> 248
        84 -> 153
        85 -> 203
        86 -> 234
        87 -> 219
        88 -> 211
        89 -> 30
        90 -> 241
        91 -> 64
        92 -> 60
        93 -> 41
        94 -> 94
        95 -> 57
        96 -> 74
        97 -> 160
        98 -> 105
        99 -> 12
        100 -> 239
        101 -> 126
        102 -> 56
        103 -> 179
        104 -> 173
        105 -> 4
        106 -> 66
        107 -> 93
        108 -> 157
        109 -> 221
        110 -> 69
        111 -> 199
        112 -> 109
        113 -> 2
        114 -> 233
        115 -> 81
        116 -> 1
        117 -> 187
        118 -> 78
        119 -> 162
        120 -> 165
        121 -> 13
        122 -> 52
        123 -> 120
        124 -> 98
        125 -> 122
        126 -> 135
        127 -> 176
        128 -> 125
        129 -> 10
        130 -> 193
        131 -> 71
        132 -> 7
        133 -> 68
        134 -> 82
        135 -> 86
        136 -> 161
        137 -> 58
        138 -> 31
        139 -> 253
        140 -> 99
        141 -> 205
        142 -> 214
        143 -> 200
        144 -> 72
        145 -> 28
        146 -> 252
        147 -> 55
        148 -> 80
        149 -> 149
        150 -> 96
        151 -> 115
        152 -> 63
        153 -> 146
        154 -> 254
        155 -> 134
        156 -> 230
        157 -> 148
        158 -> 114
        159 -> 244
        160 -> 139
        161 -> 47
        162 -> 174
        163 -> 209
        164 -> 37
        165 -> 15
        166 -> 167
        167 -> 118
        168 -> 137
        169 -> 50
        170 -> 155
        171 -> 88
        172 -> 59
        173 -> 227
        174 -> 143
        175 -> 43
        176 -> 226
        177 -> 104
        178 -> 110
        179 -> 191
        180 -> 21
        181 -> 87
        182 -> 185
        183 -> 181
        184 -> 127
        185 -> 197
        186 -> 27
        187 -> 62
        188 -> 17
        189 -> 16
        190 -> 245
        191 -> 177
        192 -> 39
        193 -> 178
        194 -> 159
        195 -> 255
        196 -> 48
        197 -> 132
        198 -> 207
        199 -> 61
        200 -> 141
        201 -> 196
        202 -> 166
        203 -> 102
        204 -> 107
        205 -> 124
        206 -> 202
        207 -> 147
        208 -> 121
        209 -> 171
        210 -> 116
        211 -> 198
        212 -> 206
        213 -> 144
        214 -> 150
        215 -> 236
        216 -> 95
        217 -> 75
        218 -> 77
        219 -> 5
        220 -> 8
        221 -> 92
        222 -> 140
        223 -> 190
        224 -> 9
        225 -> 25
        226 -> 183
        227 -> 49
        228 -> 168
        229 -> 23
        230 -> 128
        231 -> 184
        232 -> 247
        233 -> 142
        234 -> 123
        235 -> 101
        236 -> 108
        237 -> 100
        238 -> 220
        239 -> 113
        240 -> 158
        241 -> 112
        242 -> 237
        243 -> 35
        244 -> 210
        245 -> 243
        246 -> 204
        247 -> 76
        248 -> 212
        249 -> 38
        250 -> 0
        251 -> 111
        252 -> 225
        253 -> 54
        254 -> 73
        else -> 46
      }
    }
  }
}

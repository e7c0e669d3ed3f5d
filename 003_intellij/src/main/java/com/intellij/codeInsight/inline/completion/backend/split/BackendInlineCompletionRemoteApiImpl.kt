/*
 * Serves backend inline completion to a remote frontend. Each entry point resolves an editor from
 * an EditorId, then a session or handler, on the EDT before acting. A suggestion request converts
 * the RPC request, asks the handler for a channel and returns only its first signed suggestion.
 * Hide and tooltip calls act only on a session that is still alive with the given id. Every entry
 * point runs through logAndIgnoreExceptions, so the caller gets null, Unit or an empty flow
 * instead of an exception, and trace messages are assembled from strings the companion decodes
 * lazily.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.BackendInlineCompletionRemoteApi
import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.codeInsight.inline.completion.split.InlineCompletionTooltipAction
import com.intellij.codeInsight.inline.completion.split.getAliveSessionWithIdOrNull
import com.intellij.codeInsight.inline.completion.split.rpc.InlineCompletionRequestRpc
import com.intellij.codeInsight.inline.completion.split.rpc.SignedInlineCompletionSuggestionRpc
import com.intellij.codeInsight.inline.completion.split.rpc.fromRpc
import com.intellij.codeInsight.inline.completion.split.rpc.toRpc
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorId
import com.intellij.openapi.editor.impl.findEditorOrNull
import com.jetbrains.rdserver.requests.awaitPatchEngine
import fleet.rpc.core.RpcFlow
import fleet.rpc.core.toRpc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import org.jetbrains.concurrency.errorIfNotMessage
import com.intellij.platform.rpc.backend.RemoteApiProvider

/** Serves [BackendInlineCompletionRemoteApi] to the frontend. */
internal class BackendInlineCompletionRemoteApiProvider : RemoteApiProvider {
  override fun RemoteApiProvider.Sink.remoteApis() {
    // The lambda supplies the instance; the implementation holds no per-instance state, as
    // everything shared lives in its companion.
    remoteApi(BackendInlineCompletionRemoteApi::class.java) { BackendInlineCompletionRemoteApiImpl() }
  }
}

private class BackendInlineCompletionRemoteApiImpl : BackendInlineCompletionRemoteApi {
  companion object {
    /**
     * Filled once when the companion is initialized; decodeString reads its entries by slot and
     * never modifies this array.
     */
    private val encodedStrings: Array<String?> = unpackEncodedStrings()
    /**
     * Lazily filled cache holding the decoded text for each slot of encodedStrings, indexed by the
     * same slot.
     */
    private val decodedStrings = arrayOfNulls<String>(10)
    private val LOG = logger<BackendInlineCompletionRemoteApiImpl>()

    // Splits the two packed blobs into their length-prefixed parts and unmasks each part.
    private fun unpackEncodedStrings(): Array<String?> {
      val result = arrayOfNulls<String>(10)
      var count = 0
      // Each triple gives a packed blob, the length of its first part and a mask that is combined
      // with charKey for every character.
      for ((packed, firstLength, mask) in listOf(Triple("", 28, 127), Triple("", 41, 116))) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = packed.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            // The per-character key is mask xor charKey(j % 7), so it cycles every seven positions
            // and restarts at the start of each part.
            chars[j] = (chars[j].code xor (mask xor charKey(j % 7))).toChar()
          }
          // Parts from both blobs land in one array in order, since count carries over from the
          // first blob into the second.
          result[count++] = String(chars).intern()
          start += length
          if (start >= packed.length) break
          // When characters remain, the next character's code is the length of the following part
          // and is skipped; for example, a 28-char part followed by a char with code 5 makes the
          // next part the five chars after it.
          length = packed[start].code
          start++
        }
      }
      return result
    }

    // Decodes an encoded string on first use and caches it by its slot.
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The slot depends only on index and seed, never on key, so calls that share index and seed
      // share a cached result.
      val slot = (index xor seed xor 0x394b) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The offset comes from the low byte of the first still-encoded character, so that
        // character influences the keys for the whole string.
        val offset = byteKey(chars[0].code and 0xff)
        val mixed = key xor seed
        // The even-position key starts from the low byte of key xor seed and the odd-position key
        // from its second byte, each reduced by the offset and wrapped into 0..255; for example, a
        // low byte of 5 with an offset of 10 gives 5 - 10 + 256 = 251.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The next key is the current key rotated right by three bits within a byte, xored
            // with the character just decoded; for example, 0x01 rotates to 0x20 before the xor.
            // Each character therefore depends on all earlier characters at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Once stored, later calls with the same slot return this value without recomputing it,
        // whatever key they pass.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Called with j % 7, so positions 0 to 5 use the listed values and position 6 falls through to
     * the default.
     */
    private fun charKey(position: Int): Int = when (position) {
      0 -> 73
      1 -> 127
      2 -> 112
      3 -> 109
      4 -> 25
      5 -> 90
      else -> 10
    }

    /**
     * The only call passes a value masked with 0xff, so the default branch is reached only for
     * 255.
     */
    private fun byteKey(value: Int): Int = when (value) {
      0 -> 254
      1 -> 78
      2 -> 195
      3 -> 39
      4 -> 68
      5 -> 143
      6 -> 42
      7 -> 8
      8 -> 25
      9 -> 233
      10 -> 0
      11 -> 133
      12 -> 100
      13 -> 32
      14 -> 12
      15 -> 171
      16 -> 35
      17 -> 19
      18 -> 93
      19 -> 67
      20 -> 247
      21 -> 108
      22 -> 198
      23 -> 156
      24 -> 63
      25 -> 186
      26 -> 110
      27 -> 203
      28 -> 207
      29 -> 65
      30 -> 48
      31 -> 153
      32 -> 188
      33 -> 111
      34 -> 139
      35 -> 251
      36 -> 222
      37 -> 112
      38 -> 244
      39 -> 141
      40 -> 124
      41 -> 194
      42 -> 131
      43 -> 41
      44 -> 23
      45 -> 169
      46 -> 80
      47 -> 34
      48 -> 44
      49 -> 136
      50 -> 27
      51 -> 13
      52 -> 36
      53 -> 88
      54 -> 170
      55 -> 4
      56 -> 117
      57 -> 161
      58 -> 166
      59 -> 83
      60 -> 66
      61 -> 232
      62 -> 74
      63 -> 123
      64 -> 69
      65 -> 119
      66 -> 208
      67 -> 22
      68 -> 239
      69 -> 127
      70 -> 193
      71 -> 46
      72 -> 219
      73 -> 238
      74 -> 134
      75 -> 173
      76 -> 120
      77 -> 102
      78 -> 163
      79 -> 162
      80 -> 109
      81 -> 200
      82 -> 20
      83 -> 16
      84 -> 168
      85 -> 90
      86 -> 223
      87 -> 164
      88 -> 17
      89 -> 217
      90 -> 52
      91 -> 174
      92 -> 158
      93 -> 79
      94 -> 234
      95 -> 24
      96 -> 97
      97 -> 115
      98 -> 165
      99 -> 224
      100 -> 77
      101 -> 241
      102 -> 5
      103 -> 9
      104 -> 56
      105 -> 58
      106 -> 229
      107 -> 242
      108 -> 43
      109 -> 159
      110 -> 31
      111 -> 182
      112 -> 10
      113 -> 149
      114 -> 107
      115 -> 61
      116 -> 190
      117 -> 142
      118 -> 86
      119 -> 101
      120 -> 201
      121 -> 96
      122 -> 2
      123 -> 53
      124 -> 185
      125 -> 106
      126 -> 187
      127 -> 50
      128 -> 237
      129 -> 95
      130 -> 47
      131 -> 252
      132 -> 135
      133 -> 179
      134 -> 11
      135 -> 121
      136 -> 235
      137 -> 85
      138 -> 26
      139 -> 218
      140 -> 147
      141 -> 21
      142 -> 92
      143 -> 157
      144 -> 253
      145 -> 59
      146 -> 137
      147 -> 180
      148 -> 129
      149 -> 82
      150 -> 183
      151 -> 132
      152 -> 172
      153 -> 99
      154 -> 206
      155 -> 236
      156 -> 62
      157 -> 7
      158 -> 204
      159 -> 15
      160 -> 89
      161 -> 191
      162 -> 3
      163 -> 197
      164 -> 57
      165 -> 103
      166 -> 175
      167 -> 138
      168 -> 146
      169 -> 184
      170 -> 210
      171 -> 178
      172 -> 122
      173 -> 212
      174 -> 54
      175 -> 18
      176 -> 118
      177 -> 248
      178 -> 60
      179 -> 220
      180 -> 128
      181 -> 225
      182 -> 231
      183 -> 114
      184 -> 154
      185 -> 151
      186 -> 192
      187 -> 155
      188 -> 181
      189 -> 125
      190 -> 6
      191 -> 116
      192 -> 38
      193 -> 70
      194 -> 29
      195 -> 215
      196 -> 227
      197 -> 152
      198 -> 209
      199 -> 49
      200 -> 45
      201 -> 73
      202 -> 249
      203 -> 216
      204 -> 72
      205 -> 145
      206 -> 98
      207 -> 205
      208 -> 126
      209 -> 213
      210 -> 1
      211 -> 51
      212 -> 71
      213 -> 199
      214 -> 211
      215 -> 28
      216 -> 228
      217 -> 148
      218 -> 144
      219 -> 189
      220 -> 76
      221 -> 167
      222 -> 104
      223 -> 176
      224 -> 246
      225 -> 64
      226 -> 14
      227 -> 196
      228 -> 245
      229 -> 150
      230 -> 243
      231 -> 33
      232 -> 202
      233 -> 230
      234 -> 130
      235 -> 55
      236 -> 226
      237 -> 221
      238 -> 81
      239 -> 84
      240 -> 87
      241 -> 113
      242 -> 37
      243 -> 40
      244 -> 255
      245 -> 94
      246 -> 214
      247 -> 30
      248 -> 250
      249 -> 75
      250 -> 160
      251 -> 140
      252 -> 91
      253 -> 105
      254 -> 177
      else -> 240
    }
  }

  override suspend fun getBackendSuggestion(
    requestRpc: InlineCompletionRequestRpc,
    expectedEditorVersion: Int
  ): SignedInlineCompletionSuggestionRpc? = logAndIgnoreExceptions(null) {
    // The suspending awaitPatchEngine call runs before the request is converted or any editor is
    // looked up.
    awaitPatchEngine()
    val request = requestRpc.fromRpc() ?: run {
      if (LOG.isTraceEnabled) {
        LOG.trace(decodeString(1345382805, -1345373161, 58816627527902L.toInt()) + requestRpc +
                  decodeString(1345382804, -1345364650, 58816627527902L.toInt()))
      }
      // Because logAndIgnoreExceptions is inline, this is a non-local return that ends
      // getBackendSuggestion with null.
      return null
    }

    val sessionId = requestRpc.sessionId
    // Without a handler for the request's editor, no suggestion can be produced and the call
    // returns null.
    val handler = BackendInlineCompletionHandler.getOrNullLogging(request.editor) ?: return@logAndIgnoreExceptions null
    // The channel is obtained on the EDT; a null channel ends the call with null before anything
    // is collected.
    val flow = withContext(Dispatchers.EDT) {
      signedSuggestionChannel(request, expectedEditorVersion, handler, sessionId)
    } ?: return@logAndIgnoreExceptions null

    // Only the first emitted suggestion is taken and collection stops after it; a flow that
    // completes empty yields null.
    val suggestion = flow.firstOrNull() ?: return@logAndIgnoreExceptions null
    suggestion.toRpc(request.editor)
  }

  override suspend fun hideFromFrontend(
    editorId: EditorId,
    sessionId: InlineCompletionSessionId,
    finishType: InlineCompletionUsageTracker.ShownEvents.FinishType
  ): Unit = logAndIgnoreExceptions(Unit) {
    withContext(Dispatchers.EDT) {
      // A missing editor or a session that is no longer alive with this id makes the call return
      // without doing anything beyond a trace message.
      val editor = editorId.findEditorOrNullLogging() ?: return@withContext
      val session = InlineCompletionSession.getAliveSessionWithIdOrNullLogging(editor, sessionId) ?: return@withContext
      session.hide(finishType)
    }
  }

  override suspend fun invokeTooltipAction(
    editorId: EditorId,
    sessionId: InlineCompletionSessionId,
    action: InlineCompletionTooltipAction
  ): Unit = logAndIgnoreExceptions(Unit) {
    withContext(Dispatchers.EDT) {
      val editor = editorId.findEditorOrNullLogging() ?: return@withContext
      val session = InlineCompletionSession.getAliveSessionWithIdOrNullLogging(editor, sessionId) ?: return@withContext
      // The action gets a data context built from the session's own request rather than from the
      // caller.
      action.perform(constructDataContextForAction(session))
    }
  }

  override suspend fun getBackendEvents(editorId: EditorId): RpcFlow<InlineCompletionBackendEvent> = logAndIgnoreExceptions(RpcFlow.empty()) {
    withContext(Dispatchers.EDT) {
      // Unlike the other calls, these lookups log nothing, so a missing editor or handler silently
      // produces an empty flow.
      val editor = editorId.findEditorOrNull() ?: return@withContext RpcFlow.empty()
      val handler = BackendInlineCompletionHandler.getOrNull(editor) ?: return@withContext RpcFlow.empty()
      handler.events.toRpc()
    }
  }

  /**
   * Project, editor and PSI file all come from the session's request, so they refer to the file
   * the session was started for.
   */
  private fun constructDataContextForAction(session: InlineCompletionSession): DataContext {
    return SimpleDataContext.builder()
      .add(CommonDataKeys.PROJECT, session.request.file.project)
      .add(CommonDataKeys.EDITOR, session.request.editor)
      .add(CommonDataKeys.PSI_FILE, session.request.file)
      .build()
  }

  /**
   * The trace message is built only when trace logging is enabled, so the lookup costs nothing
   * extra otherwise.
   */
  private fun EditorId.findEditorOrNullLogging(): Editor? = findEditorOrNull() ?: run {
    if (LOG.isTraceEnabled) {
      LOG.trace(decodeString(1260697533, 1260715691, 11563312647923L.toInt()) + this)
    }
    null
  }

  private fun InlineCompletionSession.Companion.getAliveSessionWithIdOrNullLogging(
    editor: Editor,
    sessionId: InlineCompletionSessionId
  ): InlineCompletionSession? = getAliveSessionWithIdOrNull(editor, sessionId) ?: run {
    // Logs the session id and editor when no alive session matches, then returns null so callers
    // can stop early.
    if (LOG.isTraceEnabled) {
      LOG.trace(decodeString(-396030142, 396024353, 83721401480719L.toInt()) + sessionId +
                decodeString(-396030141, 396031155, 83721401480719L.toInt()) + editor)
    }
    null
  }

  private fun BackendInlineCompletionHandler.Companion.getOrNullLogging(editor: Editor): BackendInlineCompletionHandler? =
    getOrNull(editor) ?: run {
      if (LOG.isTraceEnabled) {
        // Logs the editor that has no handler, then returns null to the caller.
        LOG.trace(decodeString(11878460, -11878968, 122209011333503L.toInt()) + editor)
      }
      null
    }

  /**
   * Being inline lets the block call suspend functions and return non-locally from the calling
   * method; any Throwable is reported through errorIfNotMessage and replaced with defaultValue.
   */
  private inline fun <T> logAndIgnoreExceptions(defaultValue: T, block: () -> T): T =
    try {
      block()
    } catch (t: Throwable) {
      LOG.errorIfNotMessage(t)
      defaultValue
    }
}

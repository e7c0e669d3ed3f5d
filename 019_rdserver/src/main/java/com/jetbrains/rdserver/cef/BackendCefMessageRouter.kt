/*
 * Routes browser queries from the RdCefQuery model to registered CefMessageRouterHandlers and
 * suspends until the chosen handler's callback settles, returning an RdCefQueryResponse. Handlers
 * are tried in list order. The first one whose onQuery returns true owns the query, and its
 * callback is kept in pendingQueries while it is awaited. removeHandler and cancelPending find
 * in-flight callbacks through that map and cancel them, which ends the matching handleQuery call
 * with a failure. Log texts and cancel reasons come from the companion's string table, which is
 * unpacked once and decoded per entry on first use.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Used only through log(), which checks the debug level before building any message.
 */
private val LOG = logger<BackendCefMessageRouter>()

class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {
  // Copy-on-write lets handleQuery iterate a snapshot while addHandler or removeHandler change the
  // list from other threads; the order decides which handler gets the first chance at a query.
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  // MultiMap does no locking of its own, so every read and write here is inside
  // synchronized(pendingQueries); one handler can have several callbacks in flight at once.
  private val pendingQueries: MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback> = MultiMap()

  override fun dispose() {
  }

  // With first=true the handler goes to index 0 and is asked before all existing ones; nothing
  // checks for duplicates, so adding the same handler twice makes it appear twice and the call
  // always reports success.
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) handlers.add(0, handler) else handlers.add(handler)
    return true
  }

  // An unregistered handler returns false without touching pending queries; only the first
  // occurrence is removed from the list, yet every pending callback of that handler is cancelled.
  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    if (!handlers.remove(handler)) return false
    synchronized(pendingQueries) {
      for (callback in pendingQueries[handler]) {
        callback.cancel(decodeString(517533726, -517537762, 517510662))
      }
    }
    return true
  }

  // A null browser or null handler matches everything, e.g. cancelPending(null, h) cancels all of
  // h's callbacks across browsers, and cancelPending(null, null) cancels every pending query.
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      for ((key, value) in pendingQueries.entrySet()) {
        if (handler == null || handler == key) {
          for (callback in value) {
            if (browser == null || browser == callback.browser) {
              callback.cancel(decodeString(-911737597, -911757836, -911762658))
            }
          }
        }
      }
    }
  }

  // Returns the first accepting handler's response; later handlers are never asked once one
  // accepts, and if none accepts the result is RdCefQueryFailure(-1, null).
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
    log(browser, query) { decodeString(1553025877, 1553030333, 1553018181) + query.persistent + decodeString(1553025874, 1553021000, 1553018181) + query.request + "" }
    val frame = query.frame.fromModel()
    for (handler in handlers) {
      // A fresh callback is made for each handler tried; callbacks passed to handlers that decline
      // are simply dropped.
      val callback = CompletableCefQueryCallback(browser)
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
        log(browser, query) { decodeString(-82711147, 82706710, -82736253) + handler }
        // Registration happens before awaiting so a concurrent removeHandler or cancelPending can
        // reach this callback while the coroutine is suspended.
        synchronized(pendingQueries) {
          pendingQueries.putValue(handler, callback)
        }
        val response: RdCefQueryResponse
        try {
          response = callback.await()
        }
        catch (e: CancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decodeString(1517344951, 1517337725, 1517338274) }
          throw e
        }
        catch (e: OurCancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decodeString(346625659, -346639252, 346648687) + e.message }
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          synchronized(pendingQueries) {
            pendingQueries.remove(handler, callback)
          }
        }
        log(browser, query) { decodeString(-1693757383, -1693757519, -1693764046) + response }
        return response
      }
    }
    log(browser, query) { decodeString(-1754473420, 1754478035, -1754482114) }
    return RdCefQueryFailure(-1, null)
  }

  // The lambda is evaluated only when debug logging is on, so callers pay no string-building cost
  // otherwise; each line is prefixed with the browser identifier and query id.
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(decodeString(-1216066670, 1216055995, -1216074367) + browser.identifier + decodeString(-1216066669, -1216071309, -1216074367) + query.queryId + decodeString(-1216066672, 1216062084, -1216074367) + messageProvider())
    }
  }

  companion object {
    /**
     * Both arrays have 18 slots and share indexes: decodedStrings holds unpacked entries,
     * decodedCache the decoded text filled in lazily.
     */
    private val decodedStrings: Array<String?>
    private val decodedCache: Array<String?>

    // Unpacks the two packed string blocks into the string table.
    init {
      // Each block is a run of chunks; the first chunk's length is fixed per block (7, then 17),
      // and each later chunk's length is the char just before it, which pos++ skips.
      val strings = arrayOfNulls<String>(18)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var chunkLength = 7
      var pos = -1
      var xorKey = 64
      var secondBlock = false
      while (true) {
        pos++
        val chars = packed.substring(pos, pos + chunkLength).toCharArray()
        var charIndex = 0
        do {
          // The per-char mask is the block key XORed with a salt that cycles through seven values
          // by position within the chunk.
          val salt = when (charIndex % 7) {
            0 -> 70
            1 -> 11
            2 -> 28
            3 -> 116
            4 -> 88
            5 -> 37
            else -> 10
          }
          chars[charIndex] = (chars[charIndex].code xor (xorKey xor salt)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < packedLength) {
          chunkLength = packed[pos].code
          continue
        }
        // The loop ends only after the second block is exhausted; after the first it restarts with
        // the second block's length, key and pos.
        if (secondBlock) break
        packed = ""
        packedLength = packed.length
        chunkLength = 17
        pos = -1
        xorKey = 106
        secondBlock = true
      }
      decodedStrings = strings
      decodedCache = arrayOfNulls(18)
    }

    // Decrypts a table entry on first use and caches the result.
    private fun decodeString(indexKey: Int, cipherKey: Int, mask: Int): String {
      // Each call site passes three ints whose XOR with a constant, cut to 16 bits, selects the
      // table slot.
      val index = (indexKey xor mask xor 0x661B) and 0xFFFF
      if (decodedCache[index] == null) {
        val chars = decodedStrings[index]!!.toCharArray()
        // The low byte of the entry's first char picks a shift from this 256-entry table; value
        // 255 falls to the else branch.
        val shift: Int = when (chars[0].code and 0xFF) {
          0 -> 95
          1 -> 63
          2 -> 83
          3 -> 222
          4 -> 128
          5 -> 121
          6 -> 195
          7 -> 21
          8 -> 164
          9 -> 43
          10 -> 52
          11 -> 117
          12 -> 40
          13 -> 170
          14 -> 233
          15 -> 203
          16 -> 236
          17 -> 251
          18 -> 191
          19 -> 201
          20 -> 93
          21 -> 138
          22 -> 159
          23 -> 216
          24 -> 62
          25 -> 60
          26 -> 42
          27 -> 186
          28 -> 246
          29 -> 59
          30 -> 73
          31 -> 167
          32 -> 90
          33 -> 115
          34 -> 12
          35 -> 50
          36 -> 4
          37 -> 248
          38 -> 209
          39 -> 39
          40 -> 88
          41 -> 237
          42 -> 146
          43 -> 147
          44 -> 211
          45 -> 69
          46 -> 54
          47 -> 230
          48 -> 51
          49 -> 81
          50 -> 165
          51 -> 58
          52 -> 215
          53 -> 111
          54 -> 127
          55 -> 163
          56 -> 135
          57 -> 202
          58 -> 255
          59 -> 155
          60 -> 182
          61 -> 224
          62 -> 110
          63 -> 77
          64 -> 223
          65 -> 79
          66 -> 206
          67 -> 136
          68 -> 27
          69 -> 207
          70 -> 160
          71 -> 197
          72 -> 91
          73 -> 235
          74 -> 65
          75 -> 16
          76 -> 234
          77 -> 134
          78 -> 176
          79 -> 85
          80 -> 148
          81 -> 76
          82 -> 129
          83 -> 19
          84 -> 37
          85 -> 140
          86 -> 240
          87 -> 24
          88 -> 141
          89 -> 241
          90 -> 102
          91 -> 84
          92 -> 198
          93 -> 196
          94 -> 5
          95 -> 96
          96 -> 106
          97 -> 34
          98 -> 56
          99 -> 185
          100 -> 204
          101 -> 139
          102 -> 145
          103 -> 214
          104 -> 82
          105 -> 107
          106 -> 101
          107 -> 174
          108 -> 137
          109 -> 112
          110 -> 11
          111 -> 10
          112 -> 131
          113 -> 103
          114 -> 231
          115 -> 177
          116 -> 213
          117 -> 180
          118 -> 31
          119 -> 133
          120 -> 253
          121 -> 25
          122 -> 154
          123 -> 208
          124 -> 187
          125 -> 193
          126 -> 89
          127 -> 18
          128 -> 229
          129 -> 225
          130 -> 78
          131 -> 252
          132 -> 114
          133 -> 98
          134 -> 126
          135 -> 188
          136 -> 118
          137 -> 238
          138 -> 61
          139 -> 108
          140 -> 150
          141 -> 151
          142 -> 166
          143 -> 247
          144 -> 8
          145 -> 68
          146 -> 120
          147 -> 55
          148 -> 175
          149 -> 242
          150 -> 190
          151 -> 123
          152 -> 143
          153 -> 67
          154 -> 243
          155 -> 125
          156 -> 92
          157 -> 17
          158 -> 0
          159 -> 28
          160 -> 22
          161 -> 228
          162 -> 97
          163 -> 171
          164 -> 15
          165 -> 158
          166 -> 7
          167 -> 70
          168 -> 217
          169 -> 26
          170 -> 72
          171 -> 144
          172 -> 66
          173 -> 250
          174 -> 13
          175 -> 218
          176 -> 47
          177 -> 226
          178 -> 179
          179 -> 75
          180 -> 9
          181 -> 254
          182 -> 122
          183 -> 199
          184 -> 130
          185 -> 227
          186 -> 105
          187 -> 80
          188 -> 205
          189 -> 210
          190 -> 172
          191 -> 86
          192 -> 162
          193 -> 161
          194 -> 200
          195 -> 2
          196 -> 157
          197 -> 142
          198 -> 100
          199 -> 29
          200 -> 53
          201 -> 184
          202 -> 169
          203 -> 38
          204 -> 152
          205 -> 181
          206 -> 35
          207 -> 178
          208 -> 57
          209 -> 32
          210 -> 168
          211 -> 245
          212 -> 23
          213 -> 192
          214 -> 104
          215 -> 173
          216 -> 124
          217 -> 132
          218 -> 232
          219 -> 119
          220 -> 46
          221 -> 49
          222 -> 153
          223 -> 64
          224 -> 3
          225 -> 156
          226 -> 212
          227 -> 41
          228 -> 74
          229 -> 219
          230 -> 113
          231 -> 33
          232 -> 94
          233 -> 71
          234 -> 194
          235 -> 244
          236 -> 36
          237 -> 220
          238 -> 44
          239 -> 189
          240 -> 30
          241 -> 183
          242 -> 149
          243 -> 249
          244 -> 221
          245 -> 116
          246 -> 20
          247 -> 239
          248 -> 99
          249 -> 1
          250 -> 48
          251 -> 45
          252 -> 6
          253 -> 109
          254 -> 14
          else -> 87
        }
        // The low byte of the key seeds even positions and the next byte seeds odd ones, each
        // reduced by shift and wrapped into 0..255, e.g. low byte 10 with shift 95 gives 10 - 95 +
        // 256 = 171.
        val key = cipherKey xor mask
        var evenKey = (key and 0xFF) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((key and 0xFFFF) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // After each char is XORed, its running key is rotated right by 3 within 8 bits and XORed
        // with the decoded char, e.g. key 1 rotates to 32, so each char depends on all earlier
        // chars of the same parity.
        for (pos in chars.indices) {
          if (pos % 2 == 0) {
            chars[pos] = (chars[pos].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xFF
          }
          else {
            chars[pos] = (chars[pos].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xFF
          }
        }
        // Later calls with the same index return this cached string without decoding again.
        decodedCache[index] = String(chars).intern()
      }
      return decodedCache[index]!!
    }
  }
}

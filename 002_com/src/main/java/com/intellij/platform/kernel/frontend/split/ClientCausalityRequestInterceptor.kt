/*
 * Attaches causality metadata to outgoing RPC call requests and waits on causality metadata in
 * call results, as an RPC interceptor for the frontend. On each request it may add two metadata
 * entries. One is the client's compressed vector clock from the bound database. The other is the
 * id of the last request queued by the single frontend session's async executor. Each step returns
 * the request unchanged when its data is absent. On each result it reads a clock from the metadata
 * and suspends until that clock is reached, turning a timeout into RpcCausalityTimeout. Metadata
 * keys and log texts come from a ten-entry encoded string table, built once at initialization and
 * decoded lazily into a parallel cache.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessions
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import fleet.util.logging.logger
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * The only state, shared by every call, is the string table, its decoded cache, the logger and two
 * serializers.
 */
object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Encoded string table and the cache of decoded entries
  private val encryptedStrings: Array<String?>
  /**
   * Holds the decoded text for each slot of encryptedStrings, with the same size of 10. A slot
   * stays null until decryptString first reads it.
   */
  private val decryptedStrings: Array<String?>

  /**
   * Reads entries as chunks of a data string. Each chunk's characters are XORed with key XOR a mix
   * value that repeats every 7 characters. The character after a chunk gives the next chunk's
   * length. After the first data string is used up, the loop runs once more over a second one,
   * starting with length 29 and key 16.
   */
  init {
    val strings = arrayOfNulls<String>(10)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 47
    var offset = -1
    var key = 38
    var secondData = false
    while (true) {
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      var index = 0
      do {
        val mix = when (index % 7) {
          0 -> 20
          1 -> 7
          2 -> 76
          3 -> 46
          4 -> 80
          5 -> 80
          else -> 95
        }
        chars[index] = (chars[index].code xor (key xor mix)).toChar()
        index++
      }
      while (index < chars.size)
      // More than 10 entries would overflow the array and throw.
      strings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < dataLength) {
        // offset now points at the length character, and the next loop pass steps past it before
        // taking the substring.
        chunkLength = data[offset].code
        continue
      }
      // The flag limits the table to exactly two data passes.
      if (secondData) {
        break
      }
      data = ""
      dataLength = data.length
      chunkLength = 29
      offset = -1
      key = 16
      secondData = true
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(10)
  }

  private val log: KLogger = KLoggers.logger()
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  /**
   * The clock entry is added first, then the patch-engine entry; either step may pass the request
   * through untouched.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    return request.withClock().withPatchEngine()
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    // Only the low 32 bits of this Long survive toInt, and they become classKey for every lookup
    // in this method.
    val stringKey = 71854150322166L
    // A coroutine that carries WithoutCausalityContextElement sends requests without a clock.
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return this
    }
    // fleet.kernel.db() needs a bound DbContext, so without one no clock is attached.
    if (!DbContext.isBound()) {
      return this
    }

    val currentDb = fleet.kernel.db()
    val clientClock = getClientClock(currentDb) ?: return this

    // The nullable serializer also accepts a null compressed clock, which encodes as JSON null.
    val clockElement = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    // Applying toChar().code to a negative Int keeps only its low 16 bits, so each argument is a
    // fixed integer computed at run time.
    val clockKey = decryptString(-652466460 + -(-2701).toChar().code, -652597530 - -(-8896).toChar().code, stringKey.toInt())
    return this.copy(meta = this.meta + (clockKey to clockElement))
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val stringKey = 55029610432272L
    val application = ApplicationManager.getApplication()
    // singleOrNull yields null for zero sessions and also for several, and then the request goes
    // out without patch-engine data.
    val session: ClientAppSession = application.getFrontendSessions().singleOrNull() ?: return this
    val lastQueuedRequest = FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest
    // -1 marks that the executor has queued nothing yet.
    if (lastQueuedRequest == -1L) {
      return this
    }

    val synchronizationData = PatchEngineSynchronizationData(lastQueuedRequest)
    val dataElement = Json.encodeToJsonElement(patchEngineSerializer, synchronizationData)
    val patchEngineKey = decryptString(-1805489250 - 31244, -1805489250 + -(-6658).toChar().code, stringKey.toInt())
    return this.copy(meta = this.meta + (patchEngineKey to dataElement))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 30351849332874L
    // A result that lacks the key, or carries JSON null, needs no waiting.
    val clockElement = result.meta[decryptString(-684578610 - -27963, 684578610 - (-24070).toChar().code, stringKey.toInt())] ?: return
    val clock = Json.decodeFromJsonElement(clockSerializer, clockElement) ?: return

    // The trace text joins two table strings with the Transactor from the current coroutine
    // context, which may be null, and the received clock.
    log.trace {
      decryptString(-684578610 - -27964, -684578610 - -(-30444).toChar().code, stringKey.toInt()) +
      coroutineContext[Transactor] +
      decryptString(-684578610 - -27965, 684578610 - 22814, stringKey.toInt()) +
      clock
    }

    try {
      // Suspends the caller until the local database has caught up with the clock the remote side
      // reported.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      // The warning is prefixed with the call's display name so the timed-out call can be
      // identified.
      log.warn(e) { displayName + decryptString(-684578610 - -27958, 684578610 - (-24679).toChar().code, stringKey.toInt()) }
      // Wraps the timeout so callers see an RPC-level exception with the original as cause.
      throw RpcCausalityTimeout(decryptString(-684578610 - -27959, -684578610 - -(-27675).toChar().code, stringKey.toInt()), e)
    }
  }

  // Decodes an entry of the encoded string table on first use and caches it
  private fun decryptString(id: Int, seed: Int, classKey: Int): String {
    // The slot comes from id, classKey and a fixed mask, limited to 16 bits. It must land in 0..9
    // for the array access to succeed.
    val slot = (id xor classKey xor 0x3686) and 0xffff
    // Each slot is decoded at most once. Later calls return the cached string.
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character picks a shift from this 256-way table; the
      // else branch covers 255.
      val shift = when (chars[0].code and 0xff) {
        0 -> 138
        1 -> 122
        2 -> 82
        3 -> 17
        4 -> 71
        5 -> 207
        6 -> 44
        7 -> 84
        8 -> 27
        9 -> 157
        10 -> 54
        11 -> 142
        12 -> 18
        13 -> 28
        14 -> 201
        15 -> 154
        16 -> 7
        17 -> 89
        18 -> 9
        19 -> 152
        20 -> 63
        21 -> 29
        22 -> 198
        23 -> 156
        24 -> 5
        25 -> 205
        26 -> 169
        27 -> 225
        28 -> 183
        29 -> 178
        30 -> 88
        31 -> 15
        32 -> 249
        33 -> 127
        34 -> 182
        35 -> 131
        36 -> 3
        37 -> 100
        38 -> 48
        39 -> 51
        40 -> 8
        41 -> 11
        42 -> 203
        43 -> 104
        44 -> 195
        45 -> 32
        46 -> 160
        47 -> 13
        48 -> 227
        49 -> 53
        50 -> 113
        51 -> 119
        52 -> 121
        53 -> 95
        54 -> 246
        55 -> 187
        56 -> 99
        57 -> 80
        58 -> 219
        59 -> 179
        60 -> 81
        61 -> 65
        62 -> 133
        63 -> 202
        64 -> 161
        65 -> 94
        66 -> 220
        67 -> 43
        68 -> 171
        69 -> 190
        70 -> 173
        71 -> 193
        72 -> 192
        73 -> 226
        74 -> 236
        75 -> 130
        76 -> 137
        77 -> 136
        78 -> 222
        79 -> 251
        80 -> 240
        81 -> 116
        82 -> 22
        83 -> 248
        84 -> 184
        85 -> 1
        86 -> 167
        87 -> 196
        88 -> 90
        89 -> 117
        90 -> 60
        91 -> 254
        92 -> 245
        93 -> 114
        94 -> 126
        95 -> 58
        96 -> 39
        97 -> 149
        98 -> 120
        99 -> 151
        100 -> 97
        101 -> 111
        102 -> 103
        103 -> 204
        104 -> 238
        105 -> 118
        106 -> 252
        107 -> 211
        108 -> 12
        109 -> 216
        110 -> 174
        111 -> 45
        112 -> 55
        113 -> 242
        114 -> 229
        115 -> 234
        116 -> 41
        117 -> 16
        118 -> 91
        119 -> 253
        120 -> 70
        121 -> 224
        122 -> 185
        123 -> 230
        124 -> 14
        125 -> 232
        126 -> 128
        127 -> 125
        128 -> 244
        129 -> 109
        130 -> 56
        131 -> 87
        132 -> 50
        133 -> 42
        134 -> 35
        135 -> 223
        136 -> 77
        137 -> 228
        138 -> 212
        139 -> 62
        140 -> 206
        141 -> 105
        142 -> 170
        143 -> 175
        144 -> 20
        145 -> 166
        146 -> 199
        147 -> 124
        148 -> 83
        149 -> 159
        150 -> 180
        151 -> 194
        152 -> 106
        153 -> 74
        154 -> 233
        155 -> 209
        156 -> 0
        157 -> 221
        158 -> 93
        159 -> 144
        160 -> 86
        161 -> 110
        162 -> 108
        163 -> 189
        164 -> 135
        165 -> 143
        166 -> 33
        167 -> 213
        168 -> 145
        169 -> 79
        170 -> 25
        171 -> 237
        172 -> 231
        173 -> 101
        174 -> 155
        175 -> 150
        176 -> 191
        177 -> 92
        178 -> 141
        179 -> 200
        180 -> 68
        181 -> 134
        182 -> 6
        183 -> 30
        184 -> 162
        185 -> 132
        186 -> 23
        187 -> 255
        188 -> 197
        189 -> 38
        190 -> 239
        191 -> 186
        192 -> 96
        193 -> 98
        194 -> 69
        195 -> 72
        196 -> 59
        197 -> 172
        198 -> 75
        199 -> 2
        200 -> 47
        201 -> 165
        202 -> 123
        203 -> 176
        204 -> 112
        205 -> 61
        206 -> 19
        207 -> 31
        208 -> 57
        209 -> 46
        210 -> 177
        211 -> 36
        212 -> 247
        213 -> 214
        214 -> 21
        215 -> 76
        216 -> 115
        217 -> 158
        218 -> 4
        219 -> 66
        220 -> 146
        221 -> 181
        222 -> 210
        223 -> 168
        224 -> 107
        225 -> 163
        226 -> 243
        227 -> 10
        228 -> 129
        229 -> 24
        230 -> 37
        231 -> 250
        232 -> 153
        233 -> 67
        234 -> 40
        235 -> 140
        236 -> 64
        237 -> 241
        238 -> 52
        239 -> 26
        240 -> 148
        241 -> 215
        242 -> 73
        243 -> 147
        244 -> 102
        245 -> 85
        246 -> 78
        247 -> 164
        248 -> 188
        249 -> 34
        250 -> 49
        251 -> 218
        252 -> 208
        253 -> 217
        254 -> 139
        else -> 235
      }
      // seed and classKey together give two starting keys, one per byte of the low 16 bits.
      val mixed = seed xor classKey
      // Wraps below zero back into 0..255. For example, a low byte of 10 with shift 20 gives -10,
      // then 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // Bits 8 to 15 of mixed give the odd-position key, with the same shift and wrap.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys, so each half decodes independently.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 within 8 bits and mixes in the just-decoded character. For
          // example, key 0x01 rotates to 0x20 before the XOR. This makes each key depend on all
          // earlier decoded characters of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning makes repeated lookups of a slot return the same String instance.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}

/*
 * Holds a connection's current state in a replaying shared flow and lets callers propose new
 * states through publish. Proposals go into a separate event flow. A coroutine started at
 * construction reads each proposal, checks it against the current state with canTransition and, if
 * it is accepted, emits it to the state flow. A second coroutine passes every accepted state to
 * the subclass's handleState. The state flow is seeded with Idle before either coroutine starts,
 * so getState has a value to read from the beginning, and log text comes from constants the
 * companion unpacks once and decodes on demand.
 */
package com.jetbrains.rd.platform.codeWithMe.state.machine

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.thisLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Base class for holders that maintain a SharedFlow<ConnectionState>.
 * Encapsulates transition validation between connection states.
 */
abstract class SharedStateHolder(
  protected val scope: CoroutineScope
) {
  /**
   * Prefixes the debug messages written by publish and canTransition.
   */
  abstract val tag: String

  /**
   * Holds accepted states. Replay 1 keeps the latest value for getState and new subscribers, and
   * the 10 extra slots let up to 11 states queue before emit suspends on a slow handleState
   * collector. Because it is protected, a subclass emitting here directly bypasses canTransition.
   */
  protected val stateFlow: MutableSharedFlow<ConnectionState> = MutableSharedFlow(
    replay = REPLAY,
    extraBufferCapacity = EXTRA_BUFFER_CAPACITY
  )
  /**
   * Carries unvalidated proposals from publish. It is sized like stateFlow, so publish suspends
   * only once the validating collector falls 11 states behind.
   */
  private val eventFlow: MutableSharedFlow<ConnectionState> = MutableSharedFlow(
    replay = REPLAY,
    extraBufferCapacity = EXTRA_BUFFER_CAPACITY
  )
  /**
   * Read-only view: a subscriber first gets the current state from the replay, then each later
   * accepted state.
   */
  val sharedStateFlow: SharedFlow<ConnectionState>
    get() = stateFlow.asSharedFlow()

  init {
    // Seeding before the collectors launch makes Idle the first value handleState sees and the
    // from-state for the first publish. With no subscribers yet, tryEmit succeeds without
    // suspending.
    stateFlow.tryEmit(initialState)
    // published states become the current state only if the transition is allowed
    scope.launch {
      // canTransition either returns a verdict or throws. A throw escapes collect and ends this
      // coroutine, after which published states are no longer applied.
      eventFlow.collect { newState ->
        if (canTransition(getState(), newState)) {
          // Suspends while the handleState collector lags by a full buffer, which in turn backs up
          // eventFlow and publish.
          stateFlow.emit(newState)
        }
      }
    }
    scope.launch {
      // States are handled one at a time in emission order, because collect takes the next value
      // only after handleState returns.
      stateFlow.collect { handleState(it) }
    }
  }

  /**
   * Returns once the state is queued in eventFlow, not once it is validated or handled, so a
   * getState right after publish can still return the previous state.
   */
  suspend fun publish(state: ConnectionState) {
    logger.debug {
      tag + decryptString(-1200601200 - -12373, -1200601200 - -1615, 47031092488165L.toInt()) + state
    }
    eventFlow.emit(state)
  }

  /**
   * Reacts to a connection state. Might do suspending stuff.
   */
  abstract suspend fun handleState(state: ConnectionState)

  /**
   * first() receives the single replayed value and returns at once with the latest state emitted
   * to stateFlow.
   */
  suspend fun getState(): ConnectionState = stateFlow.first()

  abstract suspend fun close(exitCode: Int, message: String?)

  /**
   * Tells whether [to] may follow [from]; transitions that must never happen throw.
   */
  private fun canTransition(from: ConnectionState, to: ConnectionState): Boolean {
    logger.debug {
      tag + decryptString(1696307940 - 30351, 1696307940 - 20355, 19815282832470L.toInt()) + from +
        decryptString(1696307940 - 30352, -1696307940 - -12001, 19815282832470L.toInt()) + to
    }

    // Each pair has one of four outcomes. true applies the state, false silently drops it (every
    // repeat of a non-Idle state), logInvalidTransition logs an error but still applies it, and
    // the reject functions throw. For example, Connected to Connecting logs an error yet stateFlow
    // still moves to Connecting, while any move into Idle throws.
    return when (from) {
      is Idle -> {
        // From Idle, only Connecting passes quietly; every other target apart from Idle is logged
        // as an error and applied.
        when (to) {
          is Idle -> rejectTransition(from, to)
          is Connecting -> true
          is Connected -> logInvalidTransition(from, to)
          is Reconnecting -> logInvalidTransition(from, to)
          is Disconnected -> logInvalidTransition(from, to)
          is Failed -> logInvalidTransition(from, to)
          is Closed -> logInvalidTransition(from, to)
        }
      }
      is Connecting -> {
        // From Connecting, every target except Idle and Connecting itself is accepted without
        // logging.
        when (to) {
          is Idle -> rejectTransition(from, to)
          is Connecting -> false
          is Connected -> true
          is Reconnecting -> true
          is Disconnected -> true
          is Failed -> true
          is Closed -> true
        }
      }
      is Connected -> {
        // From Connected, only going back to Connecting is flagged; the other targets are
        // accepted, or dropped if the target is Connected again.
        when (to) {
          is Idle -> rejectTransition(from, to)
          is Connecting -> logInvalidTransition(from, to)
          is Connected -> false
          is Reconnecting -> true
          is Disconnected -> true
          is Failed -> true
          is Closed -> true
        }
      }
      is Reconnecting -> {
        // From Reconnecting, only Connecting or Closed pass quietly; Connected, Disconnected and
        // Failed log an error but are still applied.
        when (to) {
          is Idle -> rejectTransition(from, to)
          is Connecting -> true
          is Connected -> logInvalidTransition(from, to)
          is Reconnecting -> false
          is Disconnected -> logInvalidTransition(from, to)
          is Failed -> logInvalidTransition(from, to)
          is Closed -> true
        }
      }
      is Disconnected -> {
        // Disconnected shares its row with Failed below: retry through Connecting or finish with
        // Closed.
        when (to) {
          is Idle -> rejectTransition(from, to)
          is Connecting -> true
          is Connected -> logInvalidTransition(from, to)
          is Reconnecting -> logInvalidTransition(from, to)
          is Disconnected -> false
          is Failed -> logInvalidTransition(from, to)
          is Closed -> true
        }
      }
      is Failed -> {
        when (to) {
          is Idle -> rejectTransition(from, to)
          is Connecting -> true
          is Connected -> logInvalidTransition(from, to)
          is Reconnecting -> logInvalidTransition(from, to)
          is Disconnected -> logInvalidTransition(from, to)
          is Failed -> false
          is Closed -> true
        }
      }
      is Closed -> {
        // Closed is terminal: every target, including Closed itself, throws.
        rejectClosedTransition(from, to)
      }
    }
  }

  /**
   * Returns Nothing because error throws IllegalStateException, which lets the when branches type
   * as Boolean. The parameter is typed Idle because only moves into Idle reach this function.
   */
  private fun rejectTransition(from: ConnectionState, to: Idle): Nothing {
    error(decryptString(182711580 - 6750, -182711580 - 2510, 46333924477627L.toInt()) + from +
            decryptString(182711580 - 6749, -182711580 - -9318, 46333924477627L.toInt()) + to)
  }

  private fun logInvalidTransition(from: ConnectionState, to: ConnectionState): Boolean {
    logger.error(decryptString(1467852930 - 30547, -1467852930 - -41213, 116843117469992L.toInt()) + from +
                   decryptString(1467852930 - 30550, -1467852930 - -27995, 116843117469992L.toInt()) + to)
    // Returning true makes the caller apply the logged transition anyway.
    return true
  }

  /**
   * Throws like rejectTransition, but for any move that starts from Closed.
   */
  private fun rejectClosedTransition(from: Closed, to: ConnectionState): Nothing {
    error(decryptString(1601544330 - 25810, 1601544330 - 18092, 66982708439998L.toInt()) + from +
            decryptString(1601544330 - 25808, -1601544330 - -28377, 66982708439998L.toInt()) + to)
  }

  companion object {
    /**
     * Indexed by slot. encryptedStrings is filled at class load, while decryptedStrings starts all
     * null and is filled lazily by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // unpacks the stored string constants, chunk by chunk, from two encoded blocks
    init {
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // Only the first chunk's length is fixed here; each later length is read from the character
      // right after the previous chunk.
      var chunkLength = '\u000e'.code
      var key = 37
      var lastBlob = false
      var index = -1
      while (true) {
        index++
        val chars = blob.substring(index, index + chunkLength).toCharArray()
        var position = 0
        do {
          // The XOR value is the block key combined with a mask that cycles every 7 positions, so
          // position 7 reuses position 0's mask.
          val mask = when (position % 7) {
            0 -> 35
            1 -> 87
            2 -> 68
            3 -> 64
            4 -> 9
            5 -> 15
            else -> 100
          }
          chars[position] = (chars[position].code xor (key xor mask)).toChar()
          position++
        } while (position < chars.size)
        strings[count++] = String(chars).intern()
        // index now sits on the character after the chunk. That character gives the next chunk's
        // length, and the loop's index++ then steps past it.
        index += chunkLength
        if (index < blobLength) {
          chunkLength = blob[index].code
          continue
        }
        // The loop ends when the second block is exhausted.
        if (lastBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        // Switches to the second block, with its own key and first chunk length; lastBlob limits
        // reading to two blocks.
        chunkLength = '"'.code
        key = 92
        index = -1
        lastBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(9)
    }

    private const val REPLAY = 1
    private const val EXTRA_BUFFER_CAPACITY = 10

    private val logger = thisLogger()

    /**
     * Seeded into stateFlow by every instance's init.
     */
    private val initialState: ConnectionState = Idle

    // decodes a stored string constant once and caches it
    private fun decryptString(id: Int, salt: Int, seed: Int): String {
      // Only the low 16 bits of id xor seed xor the constant select the slot, and the result must
      // fall in 0..8 to index the 9-entry arrays; salt plays no part in choosing the slot.
      val slot = (id xor seed xor 0xffffd001.toInt()) and 0xffff
      // Decoding happens once per slot; later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded char selects a shift from a table covering 0..254, and
        // 255 falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 90
          1 -> 103
          2 -> 219
          3 -> 202
          4 -> 37
          5 -> 231
          6 -> 149
          7 -> 204
          8 -> 133
          9 -> 246
          10 -> 221
          11 -> 112
          12 -> 11
          13 -> 182
          14 -> 14
          15 -> 205
          16 -> 186
          17 -> 137
          18 -> 79
          19 -> 212
          20 -> 101
          21 -> 199
          22 -> 162
          23 -> 128
          24 -> 10
          25 -> 99
          26 -> 176
          27 -> 142
          28 -> 239
          29 -> 185
          30 -> 209
          31 -> 7
          32 -> 69
          33 -> 163
          34 -> 13
          35 -> 19
          36 -> 42
          37 -> 147
          38 -> 187
          39 -> 230
          40 -> 49
          41 -> 22
          42 -> 157
          43 -> 17
          44 -> 237
          45 -> 123
          46 -> 93
          47 -> 227
          48 -> 52
          49 -> 138
          50 -> 216
          51 -> 4
          52 -> 197
          53 -> 63
          54 -> 193
          55 -> 43
          56 -> 44
          57 -> 236
          58 -> 84
          59 -> 8
          60 -> 229
          61 -> 154
          62 -> 25
          63 -> 56
          64 -> 245
          65 -> 50
          66 -> 40
          67 -> 241
          68 -> 169
          69 -> 226
          70 -> 135
          71 -> 195
          72 -> 77
          73 -> 6
          74 -> 104
          75 -> 173
          76 -> 177
          77 -> 158
          78 -> 140
          79 -> 156
          80 -> 23
          81 -> 172
          82 -> 146
          83 -> 198
          84 -> 168
          85 -> 26
          86 -> 179
          87 -> 254
          88 -> 120
          89 -> 88
          90 -> 238
          91 -> 234
          92 -> 240
          93 -> 21
          94 -> 92
          95 -> 125
          96 -> 170
          97 -> 244
          98 -> 28
          99 -> 215
          100 -> 211
          101 -> 41
          102 -> 201
          103 -> 247
          104 -> 35
          105 -> 47
          106 -> 64
          107 -> 235
          108 -> 102
          109 -> 171
          110 -> 180
          111 -> 38
          112 -> 222
          113 -> 159
          114 -> 228
          115 -> 208
          116 -> 97
          117 -> 89
          118 -> 0
          119 -> 96
          120 -> 213
          121 -> 217
          122 -> 251
          123 -> 66
          124 -> 68
          125 -> 132
          126 -> 203
          127 -> 98
          128 -> 2
          129 -> 139
          130 -> 57
          131 -> 106
          132 -> 131
          133 -> 175
          134 -> 210
          135 -> 165
          136 -> 151
          137 -> 108
          138 -> 243
          139 -> 143
          140 -> 83
          141 -> 9
          142 -> 31
          143 -> 252
          144 -> 174
          145 -> 144
          146 -> 164
          147 -> 166
          148 -> 233
          149 -> 232
          150 -> 76
          151 -> 148
          152 -> 189
          153 -> 121
          154 -> 30
          155 -> 107
          156 -> 20
          157 -> 181
          158 -> 81
          159 -> 78
          160 -> 248
          161 -> 18
          162 -> 59
          163 -> 129
          164 -> 58
          165 -> 80
          166 -> 3
          167 -> 113
          168 -> 34
          169 -> 5
          170 -> 167
          171 -> 178
          172 -> 60
          173 -> 214
          174 -> 29
          175 -> 116
          176 -> 223
          177 -> 51
          178 -> 71
          179 -> 225
          180 -> 48
          181 -> 183
          182 -> 118
          183 -> 110
          184 -> 141
          185 -> 253
          186 -> 188
          187 -> 194
          188 -> 190
          189 -> 161
          190 -> 130
          191 -> 206
          192 -> 115
          193 -> 33
          194 -> 72
          195 -> 94
          196 -> 100
          197 -> 119
          198 -> 36
          199 -> 87
          200 -> 191
          201 -> 62
          202 -> 207
          203 -> 196
          204 -> 15
          205 -> 32
          206 -> 255
          207 -> 184
          208 -> 249
          209 -> 39
          210 -> 134
          211 -> 65
          212 -> 220
          213 -> 55
          214 -> 75
          215 -> 155
          216 -> 224
          217 -> 218
          218 -> 192
          219 -> 85
          220 -> 117
          221 -> 136
          222 -> 45
          223 -> 1
          224 -> 16
          225 -> 153
          226 -> 86
          227 -> 95
          228 -> 67
          229 -> 109
          230 -> 114
          231 -> 46
          232 -> 126
          233 -> 53
          234 -> 111
          235 -> 127
          236 -> 74
          237 -> 200
          238 -> 27
          239 -> 160
          240 -> 242
          241 -> 124
          242 -> 82
          243 -> 61
          244 -> 250
          245 -> 91
          246 -> 105
          247 -> 54
          248 -> 12
          249 -> 122
          250 -> 150
          251 -> 73
          252 -> 24
          253 -> 152
          254 -> 70
          else -> 145
        }
        // salt xor seed supplies both keys: its low byte for even positions and its second byte
        // for odd ones, each reduced by shift and wrapped into 0..255. For example, a low byte of
        // 10 with shift 90 gives 10 − 90 = −80, plus 256 = 176.
        val mixed = salt xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys. After each char is decoded, its key
        // is rotated right by 3 bits within a byte and XORed with that decoded char, so each char
        // depends on the earlier decoded chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded string is interned and cached in its slot, so later calls return this same
        // instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}

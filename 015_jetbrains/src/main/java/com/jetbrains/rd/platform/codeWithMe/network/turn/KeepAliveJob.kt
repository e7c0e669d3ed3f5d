/*
 * Runs a coroutine loop that, while a lifetime stays alive, keeps a TURN client's allocation and
 * its channel bindings fresh. After each pause it fetches the active allocation. It skips the
 * round when there is none or that allocation's lifetime has ended; otherwise it refreshes the
 * allocation when due and rebinds each peer channel that asks for it. Log texts come from a
 * private table: entries are unpacked into slots when the object initialises, turned into readable
 * strings the first time a slot is requested, and then cached.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException
import kotlin.time.Duration

/**
 * Holds the client whose allocation is maintained, the lifetime that bounds the loop, and the
 * pause taken before every round.
 */
class KeepAliveJob(private val turnClient: TurnClient, private val lifetime: Lifetime, private val refreshDelay: Duration) {
  /**
   * Returns once the lifetime check fails or an exception escapes the loop; every exception
   * reaching the outer handlers is logged, not rethrown.
   */
  suspend fun keepAlive() {
    // Only the low 32 bits of this value, via toInt(), are used, as the key argument of every
    // decode call below.
    val seed = 111472178352143L
    // The flag is set before the first round, and this method never sets it back to false on any
    // exit path.
    turnClient.isKeepAliveThreadRunning.set(true)
    TurnClient.logger.info(EncodedStrings.decode(-597154920 - -15244, 597154920 - 15314, seed.toInt()))
    try {
      while (lifetime.isAlive) {
        // The pause comes before any work, so the first refresh happens one full refreshDelay
        // after start. The lifetime is not rechecked after waking, so a lifetime that ends during
        // the pause still gets one more round.
        delay(refreshDelay)
        TurnClient.logger.debug { EncodedStrings.decode(-597154920 - -15245, 597154920 - 8496, seed.toInt()) }
        val allocation = turnClient.getActiveAllocationOrNull()
        // The safe call means the logged address is "null" when there is no allocation.
        TurnClient.logger.debug { EncodedStrings.decode(-597154920 - -15246, -597154920 - -22989, seed.toInt()) + "${allocation?.relayedAddress}" }
        if (allocation == null) {
          TurnClient.logger.info(EncodedStrings.decode(-597154920 - -15247, -597154920 - -15810, seed.toInt()))
          // Nothing is done to recover here; the loop just polls again after the next pause.
          continue
        }
        // An allocation whose own lifetime has ended is left untouched; the loop keeps asking the
        // client until it hands back a different one.
        if (allocation.lifetime.isNotAlive) {
          TurnClient.logger.info(EncodedStrings.decode(-597154920 - -15240, 597154920 - 8711, seed.toInt()))
          continue
        }
        // Failures in one round are logged and the loop goes on to the next round. TurnError is
        // caught first so it gets its own message.
        try {
          if (allocation.isRefreshRequired()) {
            // The allocation is refreshed before the channel pass, so bindings are renewed on an
            // allocation that has just been kept alive.
            turnClient.refreshAllocation()
          }
          TurnClient.logger.debug { EncodedStrings.decode(-597154920 - -15241, 597154920 - 5526, seed.toInt()) }
          // If one channelBind throws, the remaining channels in this pass are skipped until the
          // next round.
          for (channelData in turnClient.socket.peersByChannel.values) {
            if (channelData.isRefreshRequired()) {
              val channelNumber = channelData.channelNumber
              // The stored peer address is wrapped as a UDP transport address before being handed
              // to channelBind.
              val peerTransportAddress = TransportAddress(channelData.peerAddress, Transport.UDP)
              turnClient.channelBind(channelNumber, peerTransportAddress)
            }
          }
        }  catch (e: TurnError) {
          TurnClient.logger.error(EncodedStrings.decode(-597154920 - -15243, -597154920 - -20060, seed.toInt()) + e.message, e)
        }
        catch(e: Throwable) {
          TurnClient.logger.error(EncodedStrings.decode(-597154920 - -15252, 597154920 - 1949, seed.toInt()) + e.message, e)
        }
      }
      // Reached only when the lifetime check at the top of the loop fails.
      TurnClient.logger.info(EncodedStrings.decode(-597154920 - -15253, -597154920 - -8882, seed.toInt()))
    }
    catch (e: InterruptedException) {
      TurnClient.logger.info(EncodedStrings.decode(-597154920 - -15254, -597154920 - -3225, seed.toInt()))
    }
    catch (e: CancellationException) {
      TurnClient.logger.info(EncodedStrings.decode(-597154920 - -15255, 597154920 - 23548, seed.toInt()))
    }
    catch(e: Throwable) {
      TurnClient.logger.error(EncodedStrings.decode(-597154920 - -15248, -597154920 - -14604, seed.toInt()) + e.message, e)
    }
  }
}

// Table of encoded log messages, decoded lazily on first use.
private object EncodedStrings {
  /**
   * Both arrays use the same slot numbers. encoded is filled by unpack at initialisation, and
   * decoded stays null per slot until decode first fills it.
   */
  private val encoded = arrayOfNulls<String>(14)
  private val decoded = arrayOfNulls<String>(14)

  init {
    // The second call starts at the index returned by the first, so the two groups fill
    // consecutive slots, each with its own xor key.
    val next = unpack("", '8'.code, 13, 0)
    unpack("", '='.code, 93, next)
  }

  // Splits the length-prefixed chunks of the packed data and undoes the per-character xor.
  private fun unpack(data: String, firstLength: Int, key: Int, start: Int): Int {
    var index = start
    var length = firstLength
    // Every chunk after the first is preceded by one character whose code gives that chunk's
    // length.
    var offset = 0
    while (true) {
      val chars = data.substring(offset, offset + length).toCharArray()
      var position = 0
      do {
        // The mask cycles with a period of seven. For example, position 9 gives 9 % 7 = 2, so mask
        // 49 is combined with the group key.
        val mask = when (position % 7) {
          0 -> 71
          1 -> 111
          2 -> 49
          3 -> 120
          4 -> 100
          5 -> 86
          else -> 87
        }
        chars[position] = (chars[position].code xor (key xor mask)).toChar()
        position++
      } while (position < chars.size)
      encoded[index++] = String(chars).intern()
      offset += length
      // Returns the next free slot once the data is used up, which lets the caller chain groups.
      if (offset >= data.length) return index
      length = data[offset].code
      offset++
    }
  }

  /**
   * Maps index and key to a slot by xor with a fixed constant, keeping the low 16 bits, and
   * decodes that slot only on its first request.
   */
  fun decode(index: Int, seed: Int, key: Int): String {
    val slot = (index xor key xor 0xffff8f2b.toInt()) and 0xffff
    if (decoded[slot] == null) {
      val chars = encoded[slot]!!.toCharArray()
      // The low byte of the first encoded character picks a shift from a 256-entry table.
      val shift = when (chars[0].code and 0xff) {
        0 -> 29
        1 -> 86
        2 -> 205
        3 -> 255
        4 -> 120
        5 -> 173
        6 -> 177
        7 -> 153
        8 -> 113
        9 -> 254
        10 -> 180
        11 -> 64
        12 -> 107
        13 -> 17
        14 -> 62
        15 -> 236
        16 -> 109
        17 -> 28
        18 -> 21
        19 -> 35
        20 -> 138
        21 -> 55
        22 -> 166
        23 -> 150
        24 -> 58
        25 -> 127
        26 -> 67
        27 -> 172
        28 -> 158
        29 -> 47
        30 -> 24
        31 -> 66
        32 -> 165
        33 -> 233
        34 -> 13
        35 -> 151
        36 -> 92
        37 -> 194
        38 -> 25
        39 -> 33
        40 -> 213
        41 -> 195
        42 -> 57
        43 -> 250
        44 -> 0
        45 -> 131
        46 -> 230
        47 -> 76
        48 -> 217
        49 -> 152
        50 -> 88
        51 -> 39
        52 -> 115
        53 -> 229
        54 -> 139
        55 -> 238
        56 -> 87
        57 -> 70
        58 -> 69
        59 -> 162
        60 -> 27
        61 -> 99
        62 -> 169
        63 -> 116
        64 -> 193
        65 -> 75
        66 -> 197
        67 -> 174
        68 -> 100
        69 -> 135
        70 -> 8
        71 -> 141
        72 -> 101
        73 -> 110
        74 -> 52
        75 -> 246
        76 -> 242
        77 -> 78
        78 -> 249
        79 -> 126
        80 -> 210
        81 -> 241
        82 -> 46
        83 -> 223
        84 -> 192
        85 -> 16
        86 -> 60
        87 -> 104
        88 -> 105
        89 -> 49
        90 -> 227
        91 -> 251
        92 -> 4
        93 -> 154
        94 -> 45
        95 -> 77
        96 -> 199
        97 -> 145
        98 -> 171
        99 -> 12
        100 -> 123
        101 -> 36
        102 -> 220
        103 -> 215
        104 -> 50
        105 -> 243
        106 -> 187
        107 -> 219
        108 -> 147
        109 -> 73
        110 -> 232
        111 -> 10
        112 -> 244
        113 -> 72
        114 -> 98
        115 -> 51
        116 -> 208
        117 -> 85
        118 -> 61
        119 -> 231
        120 -> 38
        121 -> 228
        122 -> 175
        123 -> 161
        124 -> 44
        125 -> 124
        126 -> 2
        127 -> 23
        128 -> 37
        129 -> 198
        130 -> 226
        131 -> 89
        132 -> 53
        133 -> 18
        134 -> 112
        135 -> 207
        136 -> 133
        137 -> 168
        138 -> 56
        139 -> 119
        140 -> 189
        141 -> 140
        142 -> 108
        143 -> 81
        144 -> 68
        145 -> 248
        146 -> 118
        147 -> 3
        148 -> 218
        149 -> 204
        150 -> 222
        151 -> 237
        152 -> 121
        153 -> 191
        154 -> 41
        155 -> 235
        156 -> 106
        157 -> 170
        158 -> 164
        159 -> 6
        160 -> 94
        161 -> 209
        162 -> 179
        163 -> 134
        164 -> 48
        165 -> 214
        166 -> 96
        167 -> 148
        168 -> 224
        169 -> 137
        170 -> 32
        171 -> 160
        172 -> 247
        173 -> 182
        174 -> 132
        175 -> 83
        176 -> 7
        177 -> 136
        178 -> 1
        179 -> 203
        180 -> 93
        181 -> 34
        182 -> 129
        183 -> 185
        184 -> 163
        185 -> 84
        186 -> 190
        187 -> 122
        188 -> 102
        189 -> 142
        190 -> 188
        191 -> 31
        192 -> 103
        193 -> 202
        194 -> 234
        195 -> 9
        196 -> 252
        197 -> 43
        198 -> 130
        199 -> 40
        200 -> 225
        201 -> 146
        202 -> 144
        203 -> 91
        204 -> 200
        205 -> 211
        206 -> 90
        207 -> 125
        208 -> 245
        209 -> 178
        210 -> 63
        211 -> 65
        212 -> 42
        213 -> 216
        214 -> 240
        215 -> 14
        216 -> 128
        217 -> 26
        218 -> 239
        219 -> 176
        220 -> 22
        221 -> 111
        222 -> 11
        223 -> 5
        224 -> 196
        225 -> 80
        226 -> 54
        227 -> 71
        228 -> 20
        229 -> 30
        230 -> 149
        231 -> 212
        232 -> 19
        233 -> 155
        234 -> 186
        235 -> 79
        236 -> 159
        237 -> 167
        238 -> 181
        239 -> 74
        240 -> 156
        241 -> 95
        242 -> 184
        243 -> 183
        244 -> 82
        245 -> 157
        246 -> 221
        247 -> 143
        248 -> 117
        249 -> 97
        250 -> 253
        251 -> 206
        252 -> 114
        253 -> 59
        254 -> 201
        else -> 15
      }
      val mixed = seed xor key
      // Even and odd positions get separate starting keys, from the low and second bytes of seed
      // xor key, each reduced by the shift and wrapped into 0..255. For example, a byte of 10 with
      // shift 29 gives -19, then 237.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // After each character is restored, its key is rotated right by three bits within a byte and
      // xored with the restored character. For example, a key of 1 becomes 32 before the xor, so
      // every output depends on all earlier characters of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The interned result is cached, so later calls for the same slot skip the work and return
      // this same string.
      decoded[slot] = String(chars).intern()
    }
    return decoded[slot]!!
  }
}

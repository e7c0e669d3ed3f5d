/*
 * Keeps opening download sessions until one succeeds, and after each finished session opens a new
 * one; an error ends the loop only when it is thrown out of it. Each pass makes a DownloadAttempt
 * on a nested lifetime and attaches it to the downloader. A failed pass is either turned into a
 * terminal exception, or logged and retried after a delay, while a retry counter and a monotonic
 * start mark are shared across passes. A successful pass hands the attempt and session to an
 * AttemptRunner inside a coroutineScope. The log texts come from a table in the companion that is
 * decoded on first use and then cached.
 */
package com.jetbrains.thinclient.connection

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.client.config.CodeWithMeSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.exceptions.DownloadException
import com.jetbrains.thinclient.connection.errors.DownloadFailedException
import com.jetbrains.thinclient.connection.errors.FileMissingException
import com.jetbrains.thinclient.connection.errors.RetriesExhaustedException
import com.jetbrains.thinclient.connection.errors.StopException
import com.jetbrains.thinclient.connection.probe.ProbeSettings
import com.jetbrains.thinclient.connection.retry.RetryDelayHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * downloader supplies the retry policy and attempt count, config and options are passed into every
 * new DownloadAttempt, and block is handed unchanged to each AttemptRunner.
 */
@OptIn(ExperimentalTime::class)
class DownloadRetryLoop(
  private val downloader: DownloadSource,
  private val config: ConfigSource,
  private val options: DownloadOptions,
  private val block: suspend Session.() -> Unit
) {
  companion object {
    /**
     * Filled once by init with up to seven chunks; decodeString reads these by slot.
     */
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings; a slot stays null until decodeString first decodes it, then
     * holds the result.
     */
    private val decodedStrings: Array<String?>

    /**
     * Reads each source as length-prefixed chunks: after a chunk is read, the character at the
     * next position gives the length of the following chunk, and position++ at the loop top skips
     * that length character.
     */
    init {
      val strings = arrayOfNulls<String>(7)
      var count = 0
      var source = ""
      var sourceLength = source.length
      // The first length is the character code of '2', not the digit's value.
      var chunkLength = '2'.code
      var position = -1
      var chunkKey = 99
      var secondSource = false
      while (true) {
        position++
        val chars = source.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The mask cycles by index modulo 7, so index 8 uses the entry for 1; each char is XORed
          // with chunkKey combined with that mask.
          val mask = when (j % 7) {
            0 -> 51
            1 -> 56
            2 -> 26
            3 -> 100
            4 -> 79
            5 -> 14
            else -> 45
          }
          chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
        }
        // count is not bounds-checked, so both sources together must yield at most seven chunks.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < sourceLength) {
          chunkLength = source[position].code
          continue
        }
        // The loop ends only after the second source has been read to its end.
        if (secondSource) break
        // The second source is read in chunks starting with length 3 and key 10
        source = ""
        sourceLength = source.length
        chunkLength = 3
        position = -1
        chunkKey = 10
        secondSource = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(7)
    }

    /**
     * Derives a 16-bit slot from index and seed and decodes that slot once; the slot must fall in
     * 0..6 or the array access throws.
     */
    private fun decodeString(index: Int, salt: Int, seed: Int): String {
      val slot = (index xor seed xor 0x78d5) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded char picks a fixed offset that is subtracted from both
        // starting keys.
        val offset = when (chars[0].code and 0xff) {
          0 -> 56
          1 -> 252
          2 -> 30
          3 -> 0
          4 -> 72
          5 -> 87
          6 -> 161
          7 -> 172
          8 -> 181
          9 -> 51
          10 -> 70
          11 -> 93
          12 -> 233
          13 -> 54
          14 -> 114
          15 -> 200
          16 -> 62
          17 -> 148
          18 -> 173
          19 -> 81
          20 -> 27
          21 -> 103
          22 -> 236
          23 -> 20
          24 -> 240
          25 -> 221
          26 -> 82
          27 -> 182
          28 -> 43
          29 -> 131
          30 -> 89
          31 -> 32
          32 -> 11
          33 -> 42
          34 -> 126
          35 -> 234
          36 -> 141
          37 -> 166
          38 -> 29
          39 -> 235
          40 -> 224
          41 -> 69
          42 -> 46
          43 -> 167
          44 -> 16
          45 -> 168
          46 -> 3
          47 -> 231
          48 -> 253
          49 -> 223
          50 -> 243
          51 -> 25
          52 -> 156
          53 -> 165
          54 -> 121
          55 -> 183
          56 -> 111
          57 -> 239
          58 -> 230
          59 -> 132
          60 -> 41
          61 -> 61
          62 -> 71
          63 -> 144
          64 -> 75
          65 -> 110
          66 -> 180
          67 -> 251
          68 -> 245
          69 -> 112
          70 -> 149
          71 -> 209
          72 -> 74
          73 -> 5
          74 -> 45
          75 -> 96
          76 -> 169
          77 -> 118
          78 -> 76
          79 -> 1
          80 -> 229
          81 -> 52
          82 -> 213
          83 -> 153
          84 -> 53
          85 -> 105
          86 -> 186
          87 -> 14
          88 -> 12
          89 -> 179
          90 -> 64
          91 -> 210
          92 -> 58
          93 -> 163
          94 -> 194
          95 -> 238
          96 -> 220
          97 -> 49
          98 -> 207
          99 -> 195
          100 -> 247
          101 -> 123
          102 -> 150
          103 -> 19
          104 -> 187
          105 -> 184
          106 -> 8
          107 -> 91
          108 -> 190
          109 -> 85
          110 -> 202
          111 -> 90
          112 -> 211
          113 -> 215
          114 -> 177
          115 -> 199
          116 -> 250
          117 -> 145
          118 -> 94
          119 -> 205
          120 -> 97
          121 -> 159
          122 -> 95
          123 -> 15
          124 -> 86
          125 -> 237
          126 -> 232
          127 -> 31
          128 -> 115
          129 -> 129
          130 -> 39
          131 -> 59
          132 -> 164
          133 -> 67
          134 -> 36
          135 -> 101
          136 -> 217
          137 -> 22
          138 -> 84
          139 -> 176
          140 -> 146
          141 -> 151
          142 -> 99
          143 -> 196
          144 -> 244
          145 -> 2
          146 -> 33
          147 -> 227
          148 -> 162
          149 -> 143
          150 -> 80
          151 -> 17
          152 -> 21
          153 -> 246
          154 -> 113
          155 -> 10
          156 -> 73
          157 -> 197
          158 -> 225
          159 -> 248
          160 -> 155
          161 -> 40
          162 -> 185
          163 -> 122
          164 -> 157
          165 -> 241
          166 -> 48
          167 -> 38
          168 -> 219
          169 -> 249
          170 -> 188
          171 -> 7
          172 -> 13
          173 -> 57
          174 -> 79
          175 -> 116
          176 -> 208
          177 -> 34
          178 -> 88
          179 -> 226
          180 -> 66
          181 -> 107
          182 -> 63
          183 -> 83
          184 -> 206
          185 -> 198
          186 -> 55
          187 -> 4
          188 -> 102
          189 -> 117
          190 -> 193
          191 -> 104
          192 -> 109
          193 -> 133
          194 -> 108
          195 -> 228
          196 -> 140
          197 -> 37
          198 -> 204
          199 -> 160
          200 -> 47
          201 -> 175
          202 -> 60
          203 -> 192
          204 -> 50
          205 -> 142
          206 -> 127
          207 -> 124
          208 -> 254
          209 -> 77
          210 -> 242
          211 -> 98
          212 -> 171
          213 -> 214
          214 -> 92
          215 -> 125
          216 -> 222
          217 -> 201
          218 -> 135
          219 -> 218
          220 -> 136
          221 -> 255
          222 -> 216
          223 -> 120
          224 -> 106
          225 -> 147
          226 -> 212
          227 -> 44
          228 -> 119
          229 -> 9
          230 -> 189
          231 -> 137
          232 -> 134
          233 -> 170
          234 -> 35
          235 -> 18
          236 -> 174
          237 -> 154
          238 -> 100
          239 -> 178
          240 -> 158
          241 -> 128
          242 -> 139
          243 -> 191
          244 -> 65
          245 -> 6
          246 -> 138
          247 -> 68
          248 -> 23
          249 -> 130
          250 -> 24
          251 -> 152
          252 -> 78
          253 -> 203
          254 -> 28
          else -> 26
        }
        val mixed = salt xor seed
        // The low byte of salt xor seed, minus the offset and wrapped into 0..255, seeds the even
        // positions; for example, low byte 10 with offset 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The second byte of the same value seeds the odd positions in the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions have separate keys; after each char, its key is rotated right by
        // 3 within 8 bits and XORed with the decoded char, so each output depends on all earlier
        // chars of the same parity. Rotating 1 gives 32.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Never returns normally: the loop is left only by an exception, such as cancellation, a
   * rethrown or converted failure, or an error from the runner.
   */
  suspend fun run(hostCoroutineScope: CoroutineScope, lifetime: Lifetime) {
    // Its Int value is the seed in every decodeString call below.
    val key = 68819147167653L
    val retrySpec = downloader.retryState()
    // Read once, so the count carries across passes and is never reset by a successful session.
    var retriesLeft = retrySpec.retries()
    // Marked once before the loop, so the logged time includes failed passes, delays and earlier
    // sessions.
    val t0 = TimeSource.Monotonic.markNow()

    loop@ while (true) {
      // Throws if the host scope is cancelled, so no new probe or attempt starts after
      // cancellation.
      hostCoroutineScope.coroutineContext.ensureActive()
      ProbeSettings.runner.probe(CodeWithMeSettings.connectionConfig)

      // Each pass gets its own child of lifetime; the failure path ends it before retrying.
      val lt = lifetime.createNested()
      val (attempt, sess) = try {
        val created = DownloadAttempt(
          lt,
          config,
          options,
        )
        created to created.attach(downloader)
      } catch (e: StopException) {
        throw e
      } catch (e: ErrorHttpResponseException) {
        // An HTTP error response is terminal and carries its presentable message.
        throw DownloadFailedException(e.presentableMessage)
      } catch (t: Throwable) {
        // Rechecked here so that cancellation during attach ends the loop instead of counting as a
        // failure.
        hostCoroutineScope.coroutineContext.ensureActive()
        // An IOException caused by FileNotFoundException is terminal and is not retried.
        if (t is IOException && t.cause is FileNotFoundException) {
          throw FileMissingException()
        }
        // The counter drops only when canRetry() is false; for example, with retries() of 3, the
        // third such failure brings it to 0 and throws.
        if (!retrySpec.canRetry()) {
          retriesLeft--
          DownloadAttempt.logger.info(
            decodeString(886164270 + (-23486 and 0xFFFF), 886164270 + 29857, key.toInt()) + retriesLeft
          )
          if (retriesLeft <= 0) {
            throw RetriesExhaustedException(
              downloader.attempts(),
              retrySpec.retries()
            )
          }
        }
        // A DownloadException is logged by message only, and any other throwable is logged with
        // its stack trace.
        when (t) {
          is DownloadException -> {
            DownloadAttempt.logger.warn(
              decodeString(886164270 + (-23485 and 0xFFFF), 886164270 + (-21049 and 0xFFFF), key.toInt()) +
              t.message +
              decodeString(886164270 + (-23484 and 0xFFFF), -886164270 - 24449, key.toInt())
            )
          }

          else -> DownloadAttempt.logger.warn(
            decodeString(886164270 + (-23483 and 0xFFFF), -886164270 - 15680, key.toInt()),
            t
          )
        }

        // Ends the attempt's lifetime before waiting, so nothing tied to it stays alive during the
        // delay.
        lt.terminate()
        // The wait comes from the shared RetryDelayHolder, not from retrySpec.
        delay(
          RetryDelayHolder.delays.current()
        )
        continue@loop
      }

      // Measured from t0, not from the start of this pass.
      val elapsed = t0.elapsedNow()
      DownloadAttempt.logger.info(
        decodeString(886164270 + (-23482 and 0xFFFF), 886164270 + (-27773 and 0xFFFF), key.toInt()) +
        elapsed.inWholeMilliseconds +
        decodeString(886164270 + (-23481 and 0xFFFF), 886164270 + 26013, key.toInt())
      )
      val acquireElapsedTime = elapsed

      // Once the session's block completes, the loop connects again
      coroutineScope {
        // coroutineScope suspends until the runner and every child it launches in this scope
        // finish, and their exceptions leave run.
        val runner = AttemptRunner(attempt, sess, acquireElapsedTime, block)
        runner.run(this)
      }
    }
  }
}

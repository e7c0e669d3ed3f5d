/*
 * Gathers log directories for upload and splits them into two groups, depending on whether the
 * session fingerprints recorded in each directory match those reported for the current project.
 * getAdditionalLogFiles finds the root that holds the log directories and asks
 * ThinClientDiagnosticsService for fingerprints under a timeout. It then reads each candidate
 * directory's sessions JSON through FingerprintJsonManager and compares the two lists with
 * hasMatchingFp. Every string value it uses comes from decryptString, which reads a table that the
 * companion's init fills through unpackStrings and unmaskChunk, so that table is built before any
 * lookup can run.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

private val LOG = logger<ThinClientLogProvider>()

/**
 * Serves the log uploader through LogProvider and keeps no per-instance state; only the companion
 * holds the shared string tables.
 */
class ThinClientLogProvider : LogProvider {
  // Returns two entries, matching directories first and non-matching ones second, or a single
  // entry holding the whole root when the root cannot be listed, or an empty list on any
  // exception.
  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // toInt keeps only the low 32 bits of the long, and the same key is passed to every
    // decryptString call in this method.
    val stringKey = 137925909293288L.toInt()
    // The same regex is used both to test the current log directory and to pick sibling
    // directories during the scan.
    val logDirRegex = decryptString(-1624519991, 1624515861, stringKey).toRegex()

    val logDirPath = PathManager.getLogDir()

    // If the current log directory itself matches, it is remembered as the local one and its
    // parent is scanned; otherwise nothing is remembered and the log directory itself is the root
    // that gets scanned.
    val (localThinClientLogDirPath, logsRootDir) =
      if (logDirPath.name.matches(logDirRegex)) logDirPath to logDirPath.parent
      else null to logDirPath


    try {
      // Without a project no fingerprints are requested; runBlockingCancellable blocks the calling
      // thread, and withTimeoutOrNull yields null after GET_FINGERPRINTS_TIMEOUT seconds, which is
      // treated the same as having no project.
      val clientFingerprintList = if (project != null)
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ThinClientDiagnosticsService.getInstance(project).getFingerprints()
          }
        }
      else null
      val clientFpList = if (clientFingerprintList != null) clientFingerprintList.fingerprints else null

      val relevantLog = mutableListOf<Path>()
      val irrelevantLogs = mutableListOf<Path>()


      // listFiles gives null when the root cannot be listed, and only then does the elvis branch
      // return the root as one entry; the let block itself ends in Unit and so never triggers that
      // branch.
      logsRootDir.toFile().listFiles()?.let { logDirList ->
        for (currDir in logDirList) {
          // Only subdirectories whose names match the regex are considered; all other entries are
          // left out of both result lists.
          if (!currDir.isDirectory) continue

          val currIsLogDir = currDir.name.matches(logDirRegex)
          if (!currIsLogDir) continue

          // validate, collect matching logs
          val hostSessionsFile = currDir.resolve(FingerprintJsonManager.SESSIONS_JSON)
          // A directory without a sessions file gets an empty list, and hasMatchingFp treats an
          // empty list as no match.
          val hostFingerprints = if (hostSessionsFile.exists()) FingerprintJsonManager().getFingerprints(hostSessionsFile.toPath(), false) else listOf()

          // The directory's own list goes in as the first argument and the service's list as the
          // second, so the check passes when any entry read from the sessions file has a
          // fingerprint value that appears in the service's list.
          val currLogDirValid = hasMatchingFp(hostFingerprints, clientFpList)
          if (!currLogDirValid) {
            // When no fingerprints came back, whether from a missing project, a timeout or a null
            // result, the directory remembered as the local one is still counted as relevant by
            // its name; every other non-matching directory goes to the second list.
            if (clientFpList == null && currDir.name == localThinClientLogDirPath?.name)
              relevantLog.add(currDir.toPath())
            else
              irrelevantLogs.add(currDir.toPath())
            continue
          }

          relevantLog.add(currDir.toPath())
        }
      } ?: return listOf(LogProvider.LogsEntry("", listOf(logsRootDir)))

      // Both entries are always returned, even when one or both lists are empty, and the entry
      // labels come from the string table.
      return listOf(
        LogProvider.LogsEntry(decryptString(-1624519989, 1624521038, stringKey), relevantLog),
        LogProvider.LogsEntry(decryptString(-1624519990, 1624526345, stringKey), irrelevantLogs)
      )

    } catch (e: Exception) {
      // Any Exception raised while fetching fingerprints or reading sessions files is logged with
      // its stack trace, and the provider then contributes nothing.
      LOG.error(decryptString(-1624519987, -1624508361, stringKey), e)
      return listOf()
    }
  }

  // Returns false when either list is null or empty; for example, entries with fingerprint values
  // a and b checked against the list [b] give true.
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints.isNullOrEmpty() || clientFingerprints.isNullOrEmpty()) return false
    return clientFingerprints.any { element -> hostFingerprints.contains(element.fingerprint) }
  }

  companion object {
    /**
     * Measured in seconds and converted with the seconds extension when fingerprints are
     * requested.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10

    /**
     * Holds the five packed entries, indexed the same way as decryptedStrings.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Caches decoded results; a slot stays null until its first lookup.
     */
    private val decryptedStrings: Array<String?>

    /**
     * The second unpack starts at the index the first one returned, so both calls fill one
     * five-slot array in sequence.
     */
    init {
      val strings = arrayOfNulls<String>(5)
      val unpacked = unpackStrings("", 53, 98, strings, 0)
      unpackStrings("", 5, 56, strings, unpacked)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(5)
    }

    // Splits a packed blob into length-prefixed chunks; the first chunk's length is given separately.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var length = firstLength
      var position = 0
      while (true) {
        target[index++] = unmaskChunk(packed.substring(position, position + length), key)
        position += length
        if (position >= packed.length) return index
        // The code of the character after a chunk gives the next chunk's length, so a chunk can
        // hold at most 65535 characters, and the method returns the next free slot once the
        // position reaches the end.
        length = packed[position].code
        position++
      }
    }

    private fun unmaskChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var i = 0
      do {
        // The mask cycles with position modulo 7; for example, position 9 gives 9 % 7 = 2, so that
        // character is XORed with key xor 73.
        val mask = when (i % 7) {
          0 -> 108
          1 -> 45
          2 -> 73
          3 -> 73
          4 -> 124
          5 -> 28
          else -> 52
        }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
        i++
      } while (i < chars.size)
      return String(chars).intern()
    }

    // Decodes an entry of the string table lazily and caches the result.
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The XOR result is masked to its low 16 bits and used directly as an array index, so it
      // must fall within the five slots.
      val index = (id xor key xor 0xffffe221.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first stored character selects a shift value; bytes 0 to 254 are
        // listed explicitly and 255 falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 42
          1 -> 166
          2 -> 147
          3 -> 223
          4 -> 26
          5 -> 94
          6 -> 144
          7 -> 36
          8 -> 2
          9 -> 249
          10 -> 120
          11 -> 47
          12 -> 97
          13 -> 235
          14 -> 170
          15 -> 95
          16 -> 185
          17 -> 158
          18 -> 22
          19 -> 181
          20 -> 180
          21 -> 49
          22 -> 222
          23 -> 234
          24 -> 197
          25 -> 66
          26 -> 139
          27 -> 23
          28 -> 207
          29 -> 41
          30 -> 239
          31 -> 187
          32 -> 199
          33 -> 114
          34 -> 30
          35 -> 116
          36 -> 129
          37 -> 31
          38 -> 98
          39 -> 131
          40 -> 161
          41 -> 55
          42 -> 192
          43 -> 85
          44 -> 246
          45 -> 248
          46 -> 59
          47 -> 75
          48 -> 212
          49 -> 21
          50 -> 245
          51 -> 90
          52 -> 136
          53 -> 169
          54 -> 53
          55 -> 200
          56 -> 145
          57 -> 128
          58 -> 65
          59 -> 143
          60 -> 28
          61 -> 91
          62 -> 193
          63 -> 125
          64 -> 133
          65 -> 4
          66 -> 19
          67 -> 118
          68 -> 81
          69 -> 168
          70 -> 242
          71 -> 183
          72 -> 29
          73 -> 240
          74 -> 78
          75 -> 100
          76 -> 220
          77 -> 103
          78 -> 221
          79 -> 152
          80 -> 244
          81 -> 112
          82 -> 33
          83 -> 215
          84 -> 89
          85 -> 24
          86 -> 5
          87 -> 174
          88 -> 194
          89 -> 178
          90 -> 113
          91 -> 173
          92 -> 69
          93 -> 121
          94 -> 61
          95 -> 62
          96 -> 216
          97 -> 227
          98 -> 77
          99 -> 196
          100 -> 228
          101 -> 209
          102 -> 43
          103 -> 164
          104 -> 232
          105 -> 208
          106 -> 83
          107 -> 210
          108 -> 132
          109 -> 14
          110 -> 253
          111 -> 119
          112 -> 146
          113 -> 184
          114 -> 177
          115 -> 255
          116 -> 243
          117 -> 241
          118 -> 179
          119 -> 150
          120 -> 186
          121 -> 37
          122 -> 198
          123 -> 48
          124 -> 9
          125 -> 27
          126 -> 107
          127 -> 202
          128 -> 175
          129 -> 70
          130 -> 32
          131 -> 80
          132 -> 110
          133 -> 124
          134 -> 39
          135 -> 12
          136 -> 135
          137 -> 52
          138 -> 182
          139 -> 165
          140 -> 25
          141 -> 56
          142 -> 8
          143 -> 206
          144 -> 72
          145 -> 130
          146 -> 219
          147 -> 203
          148 -> 148
          149 -> 58
          150 -> 51
          151 -> 122
          152 -> 96
          153 -> 141
          154 -> 60
          155 -> 126
          156 -> 64
          157 -> 213
          158 -> 204
          159 -> 63
          160 -> 154
          161 -> 84
          162 -> 247
          163 -> 214
          164 -> 237
          165 -> 188
          166 -> 189
          167 -> 88
          168 -> 172
          169 -> 226
          170 -> 157
          171 -> 162
          172 -> 102
          173 -> 6
          174 -> 1
          175 -> 87
          176 -> 127
          177 -> 238
          178 -> 3
          179 -> 254
          180 -> 115
          181 -> 40
          182 -> 250
          183 -> 82
          184 -> 105
          185 -> 13
          186 -> 44
          187 -> 57
          188 -> 11
          189 -> 45
          190 -> 50
          191 -> 93
          192 -> 15
          193 -> 111
          194 -> 16
          195 -> 195
          196 -> 151
          197 -> 54
          198 -> 99
          199 -> 155
          200 -> 176
          201 -> 134
          202 -> 142
          203 -> 217
          204 -> 46
          205 -> 123
          206 -> 167
          207 -> 140
          208 -> 233
          209 -> 101
          210 -> 171
          211 -> 86
          212 -> 7
          213 -> 224
          214 -> 108
          215 -> 230
          216 -> 76
          217 -> 92
          218 -> 236
          219 -> 117
          220 -> 201
          221 -> 71
          222 -> 35
          223 -> 0
          224 -> 229
          225 -> 17
          226 -> 34
          227 -> 138
          228 -> 205
          229 -> 231
          230 -> 191
          231 -> 137
          232 -> 218
          233 -> 156
          234 -> 20
          235 -> 104
          236 -> 79
          237 -> 67
          238 -> 190
          239 -> 163
          240 -> 211
          241 -> 153
          242 -> 68
          243 -> 74
          244 -> 18
          245 -> 10
          246 -> 160
          247 -> 149
          248 -> 106
          249 -> 159
          250 -> 251
          251 -> 73
          252 -> 109
          253 -> 225
          254 -> 252
          else -> 38
        }
        // The low byte of seed xor key, minus the shift, starts the key for even positions, and
        // the next byte starts the key for odd positions, both wrapped into 0 to 255; for example,
        // a low byte of 10 with a shift of 42 gives -32, which becomes 224.
        val seedKey = seed xor key
        var evenKey = (seedKey and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((seedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // After each character is XORed, its parity's key is rotated right by 3 within a byte and
        // XORed with the decoded character, so every output depends on all earlier characters of
        // the same parity; for example, a key of 224 rotates to 28 before that XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning lets repeated lookups share one String instance, and the cache keeps the
        // decode work to once per slot.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}

/*
 * ConnectionTracker handles a stream of connection requests as a flow collector. A disconnect
 * request cancels the job of the process held in the shared reference, waits for it to finish, and
 * clears the reference. A new-connection request either starts a connection through
 * ConnectionService when nothing is tracked, or, when a process is tracked, points that process at
 * the new address by updating its URL state flow. The shared Ref holds at most one
 * ConnectionProcess, and it is set only after a Connecting result. Log text comes from a companion
 * string table that is unpacked at class load, with each entry decoded on first use.
 */
package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.connection.ConnectionService
import com.jetbrains.thinclient.connection.DownloadSource
import com.jetbrains.thinclient.connection.probe.ProbeSettings
import com.jetbrains.thinclient.connection.status.ConnectionFailed
import com.jetbrains.thinclient.connection.status.ConnectionParams
import com.jetbrains.thinclient.connection.status.Connected
import com.jetbrains.thinclient.connection.status.Connecting
import com.jetbrains.thinclient.connection.status.VersionMismatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * lastConnection is a mutable box passed in by the creator, so the tracked process is visible
 * outside this class. Tracking jobs are launched as children of scope, so cancelling scope also
 * cancels any tracked connection job.
 */
internal class ConnectionTracker(
    private val lastConnection: Ref.ObjectRef<GatewayLinkHandler.ConnectionProcess?>,
    private val handler: GatewayLinkHandler,
    private val scope: CoroutineScope,
) : FlowCollector<ConnectionRequest> {

    /**
     * Requests are handled one at a time as the flow emits them. Because this suspends through
     * disconnect's cancelAndJoin, a later request waits until the earlier job has fully stopped.
     */
    override suspend fun emit(value: ConnectionRequest) {
        when (value) {
            is GatewayLinkHandler.Disconnect -> disconnect()
            is GatewayLinkHandler.NewConnection -> onNewConnection(value)
        }
    }

    /**
     * The slot is cleared on every path. When a job exists, it is cancelled and joined first, so
     * once the slot reads null no tracking coroutine is still running. The next NewConnection then
     * starts a fresh connect instead of redirecting the old process.
     */
    private suspend fun disconnect() {
        GatewayLinkHandler.logger.info(decrypt(138540990 + 6231, 138540990 + 20525, STRING_KEY.toInt()))
        val connection = lastConnection.element
        val job = connection?.job
        // Covers both an empty slot and a tracked process whose job is null; either way there is
        // nothing to wait for.
        if (job == null) {
            lastConnection.element = null
            return
        }
        job.cancelAndJoin()
        lastConnection.element = null
    }

    /**
     * Branches on the shared slot: if it is empty, a new connection is attempted; if a process is
     * tracked, only its address is changed.
     */
    private suspend fun onNewConnection(request: GatewayLinkHandler.NewConnection) {
        val uri = request.url
        val lastConnection = this.lastConnection.element
        if (lastConnection == null) {
            // The handler's user name and the requested URL make up the connection parameters; the
            // result's subtype selects one of four outcomes.
            val result =
                ConnectionService.connect(ConnectionParams(handler.userName, uri))
            when (result) {
                is Connected -> {
                    // Connected means the session is already usable: the probe runs, its result is
                    // logged, and the handler closes. Nothing is stored, so the slot stays null.
                    val probeResult = ProbeSettings.getInstance().getProbe().execute()
                    GatewayLinkHandler.logger.info(
                        decrypt(138540990 + 6232, 138540990 + 13330, STRING_KEY.toInt()) + probeResult
                    )
                    handler.close()
                }

                is Connecting -> {
                    GatewayLinkHandler.logger.info(decrypt(138540990 + 6228, 138540990 + 28873, STRING_KEY.toInt()))
                    // The URI is wrapped in a DownloadSource held by a MutableStateFlow, so later
                    // requests can replace it while trackConnection is running.
                    val urlFlow = MutableStateFlow(DownloadSource(uri))
                    // trackConnection receives the handler, the URL flow and the Connecting
                    // result, and runs in the tracker's scope rather than inside this call. That
                    // keeps emit from blocking on a long connection.
                    val connectionJob = scope.launch {
                        trackConnection(handler, urlFlow, result)
                    }
                    // The flow and job are stored together: disconnect needs the job to cancel it,
                    // and the else branch below needs the flow to redirect it. The launched
                    // coroutine may already be running before this assignment.
                    this.lastConnection.element =
                        GatewayLinkHandler.ConnectionProcess(
                            urlFlow,
                            connectionJob,
                        )
                }

                is ConnectionFailed -> {
                    // A failed connection logs the URI at error level and closes the handler
                    // without storing anything.
                    GatewayLinkHandler.logger.error(
                        decrypt(138540990 + 6227, 138540990 + 22329, STRING_KEY.toInt()) + uri
                    )
                    handler.close()
                }

                is VersionMismatch -> {
                    // A version mismatch logs the local and remote builds from the result, then
                    // closes the handler.
                    GatewayLinkHandler.logger.error(
                        decrypt(138540990 + 6226, -138540990 - 20456, STRING_KEY.toInt()) + result.getLocalBuild() +
                            decrypt(138540990 + 6229, -138540990 - 20494, STRING_KEY.toInt()) + result.getRemoteBuild()
                    )
                    handler.close()
                }
            }
        } else {
            // A process is already in flight, so no second connect is made. The tracked flow is
            // reused.
            val urlFlow = lastConnection.urlFlow
            // Logs the URL currently in the flow and the newly requested one before the value
            // changes.
            GatewayLinkHandler.logger.info(
                decrypt(138540990 + 6230, -138540990 - 32497, STRING_KEY.toInt()) + urlFlow.value.getUrl() +
                    decrypt(138540990 + 6233, -138540990 - 9995, STRING_KEY.toInt()) + uri
            )
            // Collectors of the flow see whatever withUrl returns. A StateFlow skips values equal
            // to its current one, so a request for an equal source causes no new emission.
            urlFlow.value = urlFlow.value.withUrl(uri)
        }
    }

    companion object {
        /**
         * Each decrypt call receives STRING_KEY.toInt(), which keeps only the low 32 bits of this
         * Long.
         */
        private const val STRING_KEY = 83202245003535L

        /**
         * Filled by init. decrypt reads it by slot, and encodedStrings and decodedStrings share
         * the same slot numbering.
         */
        private val encodedStrings: Array<String?>
        /**
         * Per-slot cache of decoded text; an entry stays null until its slot is first requested.
         */
        private val decodedStrings: Array<String?>

        // Unpacks the two length-prefixed string tables once when the class loads.
        init {
            // Both tables together supply nine entries; count advances once per unpacked segment.
            val strings = arrayOfNulls<String>(9)
            var count = 0
            var packed = ""
            var packedLength = packed.length
            // The first segment's length is taken from a character code. Each later length is read
            // from the character just before that segment in packed.
            var segmentLength = ';'.code
            var position = -1
            var xorBase = 84
            var secondTable = false
            while (true) {
                // Moves past the length character, so the substring starts at the segment's first
                // character.
                position++
                val segment = packed.substring(position, position + segmentLength).toCharArray()
                for (index in segment.indices) {
                    // The salt repeats every seven characters. For example, index 8 gives 8 % 7 =
                    // 1, so salt 38 applies; with xorBase 84 that character is XORed with 84 xor
                    // 38 = 114.
                    val salt = when (index % 7) {
                        0 -> 44
                        1 -> 38
                        2 -> 70
                        3 -> 19
                        4 -> 9
                        5 -> 25
                        else -> 83
                    }
                    segment[index] = (segment[index].code xor (xorBase xor salt)).toChar()
                }
                strings[count++] = String(segment).intern()
                position += segmentLength
                // If more data remains, the next character gives the following segment's length,
                // and the loop continues within the same table.
                if (position < packedLength) {
                    segmentLength = packed[position].code
                    continue
                }
                // The second pass through this point ends unpacking; the first pass instead
                // switches to the second table below.
                if (secondTable) {
                    break
                }
                // Resets the cursor, first length and XOR base for the second table; its segments
                // are appended to the same strings array after the first table's.
                packed = ""
                packedLength = packed.length
                segmentLength = 'D'.code
                position = -1
                xorBase = 19
                secondTable = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(9)
        }

        // Decodes one table entry on first use and caches the result.
        private fun decrypt(index: Int, seed: Int, key: Int): String {
            // The slot comes from index xor key xor 0x191a, cut to 16 bits. Callers must choose
            // index and key so the slot falls in 0..8, or the array access throws.
            val slot = (index xor key xor 0x191a) and 0xffff
            // Each slot is decoded once and then served from the cache on every later call.
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the first character picks a shift value from this table, and the
                // else branch covers 255. This shift is subtracted from both starting keys.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 250
                    1 -> 154
                    2 -> 20
                    3 -> 130
                    4 -> 234
                    5 -> 214
                    6 -> 15
                    7 -> 185
                    8 -> 21
                    9 -> 115
                    10 -> 163
                    11 -> 113
                    12 -> 70
                    13 -> 83
                    14 -> 180
                    15 -> 189
                    16 -> 198
                    17 -> 118
                    18 -> 3
                    19 -> 52
                    20 -> 204
                    21 -> 224
                    22 -> 6
                    23 -> 50
                    24 -> 19
                    25 -> 41
                    26 -> 232
                    27 -> 91
                    28 -> 149
                    29 -> 111
                    30 -> 133
                    31 -> 98
                    32 -> 223
                    33 -> 10
                    34 -> 38
                    35 -> 152
                    36 -> 73
                    37 -> 108
                    38 -> 12
                    39 -> 103
                    40 -> 254
                    41 -> 244
                    42 -> 238
                    43 -> 136
                    44 -> 9
                    45 -> 16
                    46 -> 197
                    47 -> 211
                    48 -> 199
                    49 -> 215
                    50 -> 7
                    51 -> 236
                    52 -> 87
                    53 -> 58
                    54 -> 203
                    55 -> 160
                    56 -> 255
                    57 -> 23
                    58 -> 249
                    59 -> 148
                    60 -> 0
                    61 -> 81
                    62 -> 26
                    63 -> 49
                    64 -> 75
                    65 -> 100
                    66 -> 18
                    67 -> 245
                    68 -> 142
                    69 -> 24
                    70 -> 61
                    71 -> 179
                    72 -> 48
                    73 -> 68
                    74 -> 72
                    75 -> 174
                    76 -> 171
                    77 -> 247
                    78 -> 89
                    79 -> 241
                    80 -> 42
                    81 -> 240
                    82 -> 106
                    83 -> 40
                    84 -> 5
                    85 -> 14
                    86 -> 144
                    87 -> 182
                    88 -> 125
                    89 -> 246
                    90 -> 80
                    91 -> 57
                    92 -> 194
                    93 -> 117
                    94 -> 76
                    95 -> 59
                    96 -> 51
                    97 -> 78
                    98 -> 202
                    99 -> 161
                    100 -> 37
                    101 -> 102
                    102 -> 97
                    103 -> 33
                    104 -> 147
                    105 -> 151
                    106 -> 173
                    107 -> 27
                    108 -> 79
                    109 -> 64
                    110 -> 164
                    111 -> 54
                    112 -> 212
                    113 -> 243
                    114 -> 126
                    115 -> 186
                    116 -> 226
                    117 -> 84
                    118 -> 181
                    119 -> 128
                    120 -> 8
                    121 -> 1
                    122 -> 140
                    123 -> 195
                    124 -> 30
                    125 -> 93
                    126 -> 138
                    127 -> 45
                    128 -> 209
                    129 -> 99
                    130 -> 44
                    131 -> 178
                    132 -> 131
                    133 -> 63
                    134 -> 227
                    135 -> 184
                    136 -> 168
                    137 -> 210
                    138 -> 218
                    139 -> 32
                    140 -> 11
                    141 -> 201
                    142 -> 169
                    143 -> 39
                    144 -> 86
                    145 -> 105
                    146 -> 165
                    147 -> 107
                    148 -> 235
                    149 -> 162
                    150 -> 112
                    151 -> 230
                    152 -> 2
                    153 -> 248
                    154 -> 159
                    155 -> 229
                    156 -> 119
                    157 -> 146
                    158 -> 143
                    159 -> 252
                    160 -> 74
                    161 -> 120
                    162 -> 69
                    163 -> 176
                    164 -> 219
                    165 -> 124
                    166 -> 141
                    167 -> 94
                    168 -> 129
                    169 -> 47
                    170 -> 85
                    171 -> 187
                    172 -> 205
                    173 -> 192
                    174 -> 122
                    175 -> 101
                    176 -> 239
                    177 -> 22
                    178 -> 34
                    179 -> 207
                    180 -> 251
                    181 -> 177
                    182 -> 25
                    183 -> 242
                    184 -> 213
                    185 -> 17
                    186 -> 36
                    187 -> 90
                    188 -> 228
                    189 -> 116
                    190 -> 233
                    191 -> 56
                    192 -> 156
                    193 -> 137
                    194 -> 95
                    195 -> 231
                    196 -> 62
                    197 -> 208
                    198 -> 71
                    199 -> 206
                    200 -> 188
                    201 -> 193
                    202 -> 167
                    203 -> 172
                    204 -> 31
                    205 -> 135
                    206 -> 145
                    207 -> 217
                    208 -> 67
                    209 -> 170
                    210 -> 55
                    211 -> 158
                    212 -> 121
                    213 -> 29
                    214 -> 28
                    215 -> 196
                    216 -> 35
                    217 -> 155
                    218 -> 153
                    219 -> 66
                    220 -> 109
                    221 -> 220
                    222 -> 77
                    223 -> 200
                    224 -> 157
                    225 -> 60
                    226 -> 216
                    227 -> 127
                    228 -> 110
                    229 -> 114
                    230 -> 191
                    231 -> 88
                    232 -> 43
                    233 -> 132
                    234 -> 13
                    235 -> 123
                    236 -> 175
                    237 -> 253
                    238 -> 53
                    239 -> 150
                    240 -> 65
                    241 -> 4
                    242 -> 46
                    243 -> 92
                    244 -> 225
                    245 -> 222
                    246 -> 139
                    247 -> 237
                    248 -> 82
                    249 -> 190
                    250 -> 134
                    251 -> 96
                    252 -> 166
                    253 -> 221
                    254 -> 183
                    else -> 104
                }
                // The low byte of seed xor key becomes the starting key for even positions, and
                // its second byte becomes the key for odd positions. Each has shift subtracted and
                // is wrapped into 0..255: a low byte of 10 with shift 20 gives -10, then 246.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions form two separate key streams. After each character is
                // XORed, that stream's key is rotated right by three bits within eight bits and
                // XORed with the decoded character. For example, key 1 rotates to 32 before that
                // XOR, so every output depends on the earlier characters in its stream.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // The decoded text is interned and cached under the same slot, so repeated calls
                // return the same String instance.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}

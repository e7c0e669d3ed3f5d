/*
 * Relays the traffic of one forwarded port between the port's remote connection objects and local
 * sockets on the loopback address. Construction subscribes to the port's connection list, and each
 * connection that appears gets a daemon thread running monitorConnection. That method opens the
 * socket and routes the connection's shutdown and data signals to it. It then fires ready and
 * loops, reading the socket and firing each chunk back over the connection. All connections of a
 * port run their signal handlers on one shared single-thread scheduler, and bytes in each
 * direction are added to telemetry counters.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.scheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import io.opentelemetry.api.metrics.Meter
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread

/**
 * Relays data between the connections of a forwarded port and local sockets connected to that port.
 */
class SocketWrapperForPort(private val lifetime: Lifetime, private val rdPort: RdForwardedPort) {
  companion object {
    /**
     * Built once when the companion initializes; decrypt reads its slots by index, so a slot that
     * unpackStrings never filled makes decrypt fail on the non-null assertion.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Lazily filled cache with the same 56 indices as encryptedStrings; a computed index outside
     * 0..55 fails on array access rather than returning a value.
     */
    private val decryptedStrings = arrayOfNulls<String>(56)
    private val logger = Logger.getInstance(Companion::class.java)

    // String constants are stored in two packed blobs of length-prefixed, masked chunks
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(56)
      // The first blob's chunks are stored from slot 0, and the returned count is the first free
      // slot, so the second blob's chunks follow without overwriting them.
      val count = unpackBlob("", 8, 20, strings, 0)
      unpackBlob("", 50, 38, strings, count)
      return strings
    }

    /**
     * Splits a blob into chunks, unmasks each character, stores each chunk as an interned string
     * from slot start onward, and returns the index after the last slot written.
     */
    private fun unpackBlob(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      // Starting at -1 lets the increment at the loop head land on 0 for the first chunk; on later
      // passes the same increment steps over the length character. For example, with firstLength 8
      // the first chunk is characters 0..7, its successor's length sits at 8, and the next chunk
      // starts at 9.
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // The per-character mask combines the blob's mask with a value chosen by position modulo
          // 7, so the pattern repeats every seven characters of a chunk.
          chars[j] = (chars[j].code xor (mask xor chunkMask(j % 7))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // The blob ends when the position reaches or passes its length, so the last chunk has no
        // trailing length character.
        if (position >= blob.length) return count
        // the character after a chunk holds the length of the next one
        length = blob[position].code
      }
    }

    /**
     * Reached only with j % 7, so index 6 is the one value served by the else branch.
     */
    private fun chunkMask(index: Int): Int = when (index) {
      0 -> 117
      1 -> 94
      2 -> 122
      3 -> 78
      4 -> 103
      5 -> 104
      else -> 82
    }

    // Decodes the string constant selected by id and key; results are cached
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // The slot is derived by xoring id, key and a fixed constant and keeping the low 16 bits;
      // callers must pick id and key so the result falls within the 56 slots.
      val index = (id xor key xor 0x2182) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored character selects an offset that is subtracted from both
      // running keys below.
      val offset = seedOffset(chars[0].code and 0xff)
      val mixed = seed xor key
      // The even-position key starts from the low byte of seed xor key and the odd-position key
      // from the byte above it, each reduced by the offset and wrapped into 0..255; for example 10
      // minus an offset of 20 is -10, which wraps to 246.
      var even = (mixed and 0xff) - offset
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) odd += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // After a character is unmasked, its key is rotated right by three bits within a byte
          // and xored with the unmasked character, so every character depends on all earlier
          // characters of the same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Stored in the cache so later calls resolving to the same slot skip the unmasking.
      return String(chars).intern().also { decryptedStrings[index] = it }
    }

    /**
     * Input is masked to a byte by the caller, so 0..254 map here and only 255 reaches the else
     * branch.
     */
    private fun seedOffset(value: Int): Int = when (value) {
      0 -> 44
      1 -> 178
      2 -> 197
      3 -> 128
      4 -> 174
      5 -> 78
      6 -> 105
      7 -> 2
      8 -> 215
      9 -> 81
      10 -> 153
      11 -> 170
      12 -> 136
      13 -> 210
      14 -> 62
      15 -> 203
      16 -> 13
      17 -> 79
      18 -> 143
      19 -> 91
      20 -> 185
      21 -> 255
      22 -> 66
      23 -> 207
      24 -> 161
      25 -> 184
      26 -> 146
      27 -> 173
      28 -> 137
      29 -> 194
      30 -> 99
      31 -> 72
      32 -> 214
      33 -> 220
      34 -> 140
      35 -> 88
      36 -> 206
      37 -> 34
      38 -> 222
      39 -> 93
      40 -> 127
      41 -> 86
      42 -> 74
      43 -> 110
      44 -> 211
      45 -> 114
      46 -> 239
      47 -> 82
      48 -> 152
      49 -> 129
      50 -> 205
      51 -> 8
      52 -> 63
      53 -> 221
      54 -> 191
      55 -> 135
      56 -> 151
      57 -> 47
      58 -> 162
      59 -> 25
      60 -> 109
      61 -> 108
      62 -> 212
      63 -> 46
      64 -> 164
      65 -> 154
      66 -> 181
      67 -> 117
      68 -> 232
      69 -> 19
      70 -> 172
      71 -> 176
      72 -> 240
      73 -> 235
      74 -> 4
      75 -> 16
      76 -> 98
      77 -> 38
      78 -> 125
      79 -> 48
      80 -> 241
      81 -> 193
      82 -> 216
      83 -> 139
      84 -> 116
      85 -> 85
      86 -> 65
      87 -> 27
      88 -> 253
      89 -> 149
      90 -> 204
      91 -> 155
      92 -> 76
      93 -> 71
      94 -> 118
      95 -> 189
      96 -> 160
      97 -> 12
      98 -> 126
      99 -> 224
      100 -> 56
      101 -> 67
      102 -> 186
      103 -> 244
      104 -> 0
      105 -> 131
      106 -> 243
      107 -> 231
      108 -> 225
      109 -> 121
      110 -> 28
      111 -> 32
      112 -> 84
      113 -> 218
      114 -> 130
      115 -> 233
      116 -> 94
      117 -> 15
      118 -> 49
      119 -> 11
      120 -> 163
      121 -> 70
      122 -> 1
      123 -> 213
      124 -> 226
      125 -> 201
      126 -> 167
      127 -> 10
      128 -> 199
      129 -> 39
      130 -> 30
      131 -> 75
      132 -> 122
      133 -> 236
      134 -> 9
      135 -> 40
      136 -> 59
      137 -> 198
      138 -> 80
      139 -> 195
      140 -> 134
      141 -> 159
      142 -> 24
      143 -> 148
      144 -> 202
      145 -> 246
      146 -> 104
      147 -> 58
      148 -> 22
      149 -> 37
      150 -> 228
      151 -> 166
      152 -> 45
      153 -> 217
      154 -> 142
      155 -> 196
      156 -> 20
      157 -> 177
      158 -> 89
      159 -> 192
      160 -> 141
      161 -> 183
      162 -> 182
      163 -> 158
      164 -> 106
      165 -> 229
      166 -> 77
      167 -> 242
      168 -> 227
      169 -> 119
      170 -> 234
      171 -> 237
      172 -> 254
      173 -> 209
      174 -> 223
      175 -> 64
      176 -> 92
      177 -> 33
      178 -> 230
      179 -> 250
      180 -> 245
      181 -> 42
      182 -> 31
      183 -> 133
      184 -> 120
      185 -> 5
      186 -> 41
      187 -> 157
      188 -> 96
      189 -> 144
      190 -> 100
      191 -> 252
      192 -> 124
      193 -> 35
      194 -> 26
      195 -> 52
      196 -> 238
      197 -> 29
      198 -> 50
      199 -> 123
      200 -> 200
      201 -> 21
      202 -> 97
      203 -> 165
      204 -> 43
      205 -> 208
      206 -> 87
      207 -> 7
      208 -> 247
      209 -> 23
      210 -> 147
      211 -> 249
      212 -> 73
      213 -> 168
      214 -> 179
      215 -> 102
      216 -> 169
      217 -> 103
      218 -> 187
      219 -> 55
      220 -> 145
      221 -> 54
      222 -> 17
      223 -> 111
      224 -> 6
      225 -> 101
      226 -> 190
      227 -> 248
      228 -> 132
      229 -> 14
      230 -> 150
      231 -> 113
      232 -> 18
      233 -> 57
      234 -> 95
      235 -> 107
      236 -> 175
      237 -> 60
      238 -> 90
      239 -> 138
      240 -> 69
      241 -> 171
      242 -> 156
      243 -> 61
      244 -> 251
      245 -> 180
      246 -> 68
      247 -> 53
      248 -> 3
      249 -> 36
      250 -> 115
      251 -> 112
      252 -> 51
      253 -> 219
      254 -> 188
      else -> 83
    }
  }

  private val meter: Meter = TelemetryManager.getMeter(RDCT)
  /**
   * Counts bytes read from the local socket and forwarded over the connection;
   * receivedBytesCounter counts bytes arriving over the connection for the socket.
   */
  private val sentBytesCounter = meter.counterBuilder(decrypt(487243943, -487255070, 71520282665255L.toInt()))
    .setUnit(decrypt(487243942, -487255336, 71520282665255L.toInt())).build()
  private val receivedBytesCounter = meter.counterBuilder(decrypt(487243937, 487238242, 71520282665255L.toInt()))
    .setUnit(decrypt(487243936, -487234970, 71520282665255L.toInt())).build()

  init {
    val stringKey = 71520282665255L.toInt()
    val portNumber = rdPort.portNumber
    logger.info(decrypt(487243939, 487235383, stringKey) + portNumber)

    // Logs every state change of the port for as long as the port's lifetime is alive.
    rdPort.rdPortState.advise(lifetime) {
      val advisedKey = 64082874858921L.toInt()
      logger.debug { decrypt(1962793993, 1962799464, advisedKey) + rdPort.rdPortState.valueOrNull?.let { readable(it) } }
    }

    // Scheduler for incoming signals, shared by all connections of this port
    val incomingSignalsScheduler = SingleThreadScheduler(lifetime, decrypt(487243938, 487249289, stringKey) + rdPort.portNumber)

    // The callback runs for each entry of the connection list with a per-entry lifetime;
    // monitorConnection runs under that lifetime, so its subscriptions and read loop stop with
    // that entry.
    rdPort.connections.view(lifetime) { connectionLifetime: Lifetime, _: Int, rdConnection: RdConnection ->
      val viewKey = 130187501509339L.toInt()
      logger.debug {
        decrypt(-1547158658, -1547171147, viewKey) + rdConnection.connectionId +
        decrypt(-1547158671, -1547159224, viewKey) + rdConnection.clientInitiatedPortNumber
      }
      // Each connection is served by its own daemon thread
      thread(isDaemon = true,
             name = decrypt(-1547158672, -1547154170, viewKey) + rdPort.portNumber +
                    decrypt(-1547158705, 1547166220, viewKey) + rdConnection.connectionId) {
        logger.info(decrypt(-1204566970, -1204575439, 41226186515943L.toInt()) + rdConnection.connectionId)
        // monitorConnection blocks on socket reads until the connection ends, which is why it runs
        // on its own thread instead of inside the view callback.
        monitorConnection(connectionLifetime, rdPort, rdConnection, incomingSignalsScheduler)
      }
      connectionLifetime.onTermination {
        logger.debug { decrypt(2046426914, -2046418809, 70443805040260L.toInt()) + rdConnection.connectionId }
      }
    }
  }

  /**
   * Must run on a dedicated thread: it returns only after the read loop ends or the connect fails,
   * and in both cases it fires the two destination shutdown signals before returning.
   */
  private fun monitorConnection(lifetime: Lifetime, port: RdForwardedPort, rdConnection: RdConnection, scheduler: IScheduler) {
    val stringKey = 140159448916007L.toInt()
    val portNumber = port.portNumber
    // Set before any subscription below, so every handler registered here runs on the port's
    // shared signal scheduler.
    rdConnection.scheduler = scheduler

    val connectionId = rdConnection.connectionId

    //Create new socket
    val socket = try {
      val loopbackAddress = InetAddress.getLoopbackAddress()
      // Connects to the same port number on the loopback address; on failure both shutdown signals
      // are fired so the other side can close, and no handlers are registered.
      Socket(loopbackAddress, portNumber)
    }
    catch (e: IOException) {
      // e.g. nothing is listening on the other side
      logger.warn(decrypt(1781137837, -1781159905, stringKey) + portNumber +
                  decrypt(1781137836, -1781166217, stringKey) + connectionId, e)
      rdConnection.destinationSocketInputShutdown.fire(Unit)
      rdConnection.destinationSocketOutputShutdown.fire(Unit)
      return
    }

    logger.debug {
      decrypt(1781137839, -1781160505, stringKey) + portNumber + decrypt(1781137838, -1781169080, stringKey) + connectionId
    }

    // Use configured socket timeout to prevent eternal block on input read
    Registry.intValue(decrypt(1781137833, -1781160661, stringKey)).also {
      // Only positive values are applied; zero or a negative value leaves the socket's default,
      // under which a read waits without limit.
      if (it > 0) socket.soTimeout = it
    }

    //Register callbacks to handle signals from client
    rdConnection.acceptedConnectionSocketInputShutdown.advise(lifetime) { _ ->
      //Shuts down socket output; closes the socket once its input is shut down as well
      val signalKey = 55045733865770L.toInt()
      // Half-closes the socket: output is shut down and the socket is closed only if input was
      // already shut, so whichever of the two shutdown signals arrives second closes it. Any error
      // is logged and not rethrown.
      try {
        logger.debug {
          decrypt(1433008259, 1432988316, signalKey) + portNumber + decrypt(1433008260, 1432994396, signalKey) + connectionId
        }
        socket.shutdownOutput()
        if (socket.isInputShutdown) {
          logger.debug {
            decrypt(1433008261, 1432995751, signalKey) + portNumber + decrypt(1433008262, -1432981988, signalKey) + connectionId
          }
          socket.close()
        }
      }
      catch (e: Throwable) {
        logger.warn(decrypt(1433008263, -1432989471, signalKey) + portNumber +
                    decrypt(1433008262, -1432981988, signalKey) + connectionId, e)
      }
    }

    rdConnection.acceptedConnectionSocketOutputShutdown.advise(lifetime) { _ ->
      //Shuts down socket input; closes the socket once its output is shut down as well
      val signalKey = 22335277984693L.toInt()
      try {
        logger.debug {
          decrypt(1448036871, 1448021041, signalKey) + portNumber + decrypt(1448036889, -1448027005, signalKey) + connectionId
        }
        // After input is shut down, a pending or later read returns -1, which ends the read loop
        // through its end-of-stream branch.
        socket.shutdownInput()
        if (socket.isOutputShutdown) {
          logger.debug {
            decrypt(1448036870, -1448045199, signalKey) + portNumber + decrypt(1448036889, -1448027005, signalKey) + connectionId
          }
          socket.close()
        }
      }
      catch (e: Throwable) {
        logger.warn(decrypt(1448036869, 1448044790, signalKey) + portNumber +
                    decrypt(1448036889, -1448027005, signalKey) + connectionId, e)
      }
    }

    rdConnection.toDestinationSocket.advise(lifetime) { data ->  // received the data to send
      val dataKey = 111256971948396L.toInt()
      try {
        // Counted before the write, so bytes are counted even when the write then fails.
        receivedBytesCounter.add(data.bytes.size.toLong())
        logger.trace {
          decrypt(139104474, -139124694, dataKey) + data.counter + decrypt(139104475, -139118974, dataKey) + connectionId
        }
        // A failed write is logged and reported back through destinationSocketOutputShutdown, and
        // the handler stays subscribed.
        socket.outputStream.write(data.bytes)
      }
      catch (e: IOException) {
        logger.debug(decrypt(139104472, -139116652, dataKey) + portNumber +
                     decrypt(139104448, -139131302, dataKey) + connectionId, e)
        rdConnection.destinationSocketOutputShutdown.fire(Unit)
      }
    }

    logger.debug {
      decrypt(1781137832, -1781157742, stringKey) + rdConnection.clientInitiatedPortNumber +
      decrypt(1781137835, -1781160712, stringKey) + port.rdPortState.valueOrNull?.socketAddress?.port +
      decrypt(1781137834, 1781146437, stringKey) + portNumber +
      decrypt(1781137845, -1781169629, stringKey) + connectionId
    }
    // Fired only after all three subscriptions above are in place, so signals sent in response
    // already have handlers.
    rdConnection.ready.fire(Unit)

    // Numbers the chunks sent to the other side, starting from 0 and increasing by one per chunk.
    var sentBatchId = 0
    // A single 4 MiB buffer (4,194,304 bytes) reused by every read of this connection.
    val buffer = ByteArray(0x400000)

    // Socket progressive read; any failure ends the loop
    while (lifetime.isAlive) {
      try {
        logger.trace { decrypt(1781137844, 1781158958, stringKey) + connectionId }

        // A result of -1 means end of stream; 0 is logged as an error; both leave the loop.
        val bytesReadCount = socket.inputStream.read(buffer)
          .also {
            when (it) {
              -1 -> {
                logger.debug { decrypt(1781137847, 1781160099, stringKey) + connectionId }
                break
              }
              0 -> {
                // don't know when this happens
                logger.error(decrypt(1781137846, -1781151262, stringKey) + connectionId)
                break
              }
            }
          }.takeIf {
            // A short read is copied to its exact length, so a 1000-byte read sends a 1000-byte
            // array.
            it < buffer.size
          }?.let { realByteCount ->
            buffer.copyOf(realByteCount)
          } ?: buffer

        sentBytesCounter.add(bytesReadCount.size.toLong())

        logger.trace {
          decrypt(1781137841, 1781158372, stringKey) + sentBatchId +
          decrypt(1781137840, -1781150912, stringKey) + bytesReadCount.size +
          decrypt(1781137843, -1781147408, stringKey) + connectionId
        }
        // The chunk carries the current batch id, which is incremented afterwards; the first chunk
        // therefore goes out as 0.
        rdConnection.toServerSocket.fire(DebugTrafficInfo(sentBatchId++, bytesReadCount))
      }
      catch (e: SocketTimeoutException) {
        // A timeout ends the connection, so with a configured timeout an idle local peer is
        // dropped after that many milliseconds without data.
        logger.debug {
          decrypt(1781137842, -1781164472, stringKey) + socket.soTimeout +
          decrypt(1781137853, 1781149307, stringKey) + connectionId
        }
        break
      }
      catch (e: SocketException) {
        // SocketException extends IOException, so it must be caught before the IOException clause
        // to reach this branch; a missing message is replaced with a fixed text.
        val exceptionName = e.javaClass
        val exceptionMessage = e.message ?: decrypt(1781137852, 1781145534, stringKey)
        logger.warn(decrypt(1781137855, 1781148606, stringKey) + exceptionName +
                    decrypt(1781137854, -1781163902, stringKey) + exceptionMessage +
                    decrypt(1781137849, 1781143371, stringKey) + connectionId)
        break
      }
      catch (e: IOException) {
        logger.warn(decrypt(1781137848, -1781164953, stringKey) + connectionId, e)
        break
      }
      catch (e: Throwable) {
        // Catches anything else, so no error escapes the thread and the shutdown signals below
        // still fire.
        logger.warn(decrypt(1781137851, 1781141314, stringKey) + connectionId, e)
        break
      }
    }

    logger.debug {
      decrypt(1781137850, 1781149888, stringKey) + connectionId + decrypt(1781137797, -1781163590, stringKey) + lifetime.isAlive
    }

    // Runs however the loop ended, including when the lifetime ended, telling the other side that
    // both directions are finished.
    rdConnection.destinationSocketInputShutdown.fire(Unit)
    rdConnection.destinationSocketOutputShutdown.fire(Unit)
  }
}

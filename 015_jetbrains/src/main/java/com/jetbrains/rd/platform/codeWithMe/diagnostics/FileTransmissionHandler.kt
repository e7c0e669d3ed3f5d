/*
 * Moves files between the two ends of a protocol connection as chunked sessions keyed by
 * FileTransmissionRequest. Callers register a file to send with sendFileAsync, or a file they
 * expect with receiveFileAsync or fetchFile, and each registration puts a future into a concurrent
 * map. When the shared sessions map shows a session for that request, handleSessionView removes
 * the map entry and runs either the send path or the receive path. Two flow-control schemes exist.
 * The default sends one chunk per ack and finishes with an eof chunk; experimental mode streams
 * packets on a one-thread scheduler, pauses while too many bytes are unacknowledged, and finishes
 * with an empty chunk. Futures complete when the file has been fully sent or written to a temp
 * file, and fail on I/O errors or when the session lifetime ends.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.remoteDev.util.onTerminationOrNowSafe
import com.jetbrains.rd.framework.protocolOrThrow
import com.jetbrains.rd.ide.model.FileTransmissionChunk
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.FileTransmissionSession
import com.jetbrains.rd.platform.protocol.asRdDispatcher
import com.jetbrains.rd.util.catch
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rd.util.threading.asRdScheduler
import com.jetbrains.rdserver.clipboard.sanitiseRemoteFileNameSegment
import kotlinx.coroutines.future.await
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities
import kotlin.ranges.coerceIn

private val LOG = Logger.getInstance(FileTransmissionHandler::class.java)

/**
 * Subscribes to the sessions map in init, so constructing the handler is enough to serve sessions
 * for the whole given lifetime.
 */
class FileTransmissionHandler(private val lifetime: Lifetime, private val transmissionModel: FileTransmissionModel) : FileTransmission {
  companion object {
    /**
     * Raw table entries filled by unpackStrings in init; decryptString reads them by slot. Both
     * arrays hold 49 entries.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(49)
      // The first call fills the table from index 0, and the second appends after the count the
      // first call returns.
      val count = unpackStrings("", 8, 26, strings, 0)
      unpackStrings("", 5, 22, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(49)
    }

    // Packed table: the first entry has the given length, every following entry is preceded by its length.
    private fun unpackStrings(packed: String, firstLength: Int, salt: Int, target: Array<String?>, start: Int): Int {
      // Each entry is transformed character by character, interned and stored; the loop ends once
      // the offset reaches the end of the packed string.
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var position = 0
        do {
          // The mask cycles with period 7, so position 9 uses maskAt(2), the same mask as position
          // 2.
          chars[position] = (chars[position].code xor (salt xor maskAt(position))).toChar()
          position++
        } while (position < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return count
        }
        // The character after an entry gives the length of the next entry, and the offset then
        // skips past that length character.
        length = packed[offset].code
        offset++
      }
    }

    private fun maskAt(position: Int): Int = when (position % 7) {
      0 -> 40
      1 -> 85
      2 -> 54
      3 -> 106
      4 -> 20
      5 -> 46
      else -> 86
    }

    // Decodes an entry of the string table once and caches the result.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot must fall in 0..48, because both arrays have 49 entries.
      val slot = (index xor key xor 0x6e47) and 0xffff
      // A cache hit returns the interned string stored by an earlier call, without decoding again.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character picks a substitution value from shiftFor.
      val shift = shiftFor(chars[0].code and 0xff)
      val mixed = seed xor key
      // Even and odd positions use separate one-byte keys, taken from the low byte and the second
      // byte of seed xor key minus the shift, then wrapped into 0..255. For example, a low byte of
      // 10 with a shift of 20 gives -10, which becomes 246.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      // After each character, its key is rotated right by three bits within one byte and xor-ed
      // with the decoded character, so every output depends on the earlier outputs at the same
      // parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor even).toChar()
          even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }

    /**
     * A fixed byte substitution: inputs 0..254 each map to one value, and anything else falls to
     * the else branch.
     */
    private fun shiftFor(first: Int): Int = when (first) {
      0 -> 176
      1 -> 159
      2 -> 239
      3 -> 121
      4 -> 88
      5 -> 20
      6 -> 196
      7 -> 237
      8 -> 194
      9 -> 46
      10 -> 78
      11 -> 130
      12 -> 53
      13 -> 182
      14 -> 216
      15 -> 147
      16 -> 218
      17 -> 138
      18 -> 70
      19 -> 54
      20 -> 161
      21 -> 148
      22 -> 95
      23 -> 126
      24 -> 201
      25 -> 111
      26 -> 118
      27 -> 221
      28 -> 56
      29 -> 219
      30 -> 172
      31 -> 178
      32 -> 43
      33 -> 86
      34 -> 58
      35 -> 71
      36 -> 122
      37 -> 149
      38 -> 59
      39 -> 34
      40 -> 217
      41 -> 115
      42 -> 124
      43 -> 67
      44 -> 246
      45 -> 48
      46 -> 202
      47 -> 139
      48 -> 151
      49 -> 134
      50 -> 106
      51 -> 190
      52 -> 103
      53 -> 18
      54 -> 163
      55 -> 152
      56 -> 131
      57 -> 101
      58 -> 65
      59 -> 41
      60 -> 132
      61 -> 29
      62 -> 166
      63 -> 57
      64 -> 231
      65 -> 250
      66 -> 2
      67 -> 64
      68 -> 123
      69 -> 198
      70 -> 252
      71 -> 183
      72 -> 227
      73 -> 79
      74 -> 16
      75 -> 107
      76 -> 42
      77 -> 92
      78 -> 235
      79 -> 15
      80 -> 143
      81 -> 120
      82 -> 26
      83 -> 45
      84 -> 184
      85 -> 232
      86 -> 153
      87 -> 110
      88 -> 9
      89 -> 119
      90 -> 40
      91 -> 200
      92 -> 77
      93 -> 243
      94 -> 49
      95 -> 205
      96 -> 90
      97 -> 17
      98 -> 97
      99 -> 108
      100 -> 185
      101 -> 206
      102 -> 83
      103 -> 145
      104 -> 157
      105 -> 75
      106 -> 171
      107 -> 240
      108 -> 69
      109 -> 99
      110 -> 158
      111 -> 19
      112 -> 98
      113 -> 109
      114 -> 181
      115 -> 136
      116 -> 72
      117 -> 113
      118 -> 60
      119 -> 127
      120 -> 85
      121 -> 1
      122 -> 253
      123 -> 140
      124 -> 169
      125 -> 255
      126 -> 91
      127 -> 150
      128 -> 31
      129 -> 244
      130 -> 230
      131 -> 241
      132 -> 23
      133 -> 76
      134 -> 6
      135 -> 84
      136 -> 207
      137 -> 10
      138 -> 50
      139 -> 155
      140 -> 195
      141 -> 32
      142 -> 8
      143 -> 189
      144 -> 225
      145 -> 208
      146 -> 199
      147 -> 25
      148 -> 229
      149 -> 254
      150 -> 248
      151 -> 223
      152 -> 68
      153 -> 210
      154 -> 204
      155 -> 226
      156 -> 193
      157 -> 197
      158 -> 211
      159 -> 89
      160 -> 220
      161 -> 160
      162 -> 233
      163 -> 47
      164 -> 247
      165 -> 12
      166 -> 164
      167 -> 156
      168 -> 74
      169 -> 52
      170 -> 165
      171 -> 96
      172 -> 187
      173 -> 177
      174 -> 116
      175 -> 174
      176 -> 209
      177 -> 212
      178 -> 24
      179 -> 51
      180 -> 0
      181 -> 170
      182 -> 73
      183 -> 11
      184 -> 242
      185 -> 80
      186 -> 114
      187 -> 61
      188 -> 7
      189 -> 175
      190 -> 63
      191 -> 137
      192 -> 14
      193 -> 27
      194 -> 245
      195 -> 39
      196 -> 236
      197 -> 203
      198 -> 186
      199 -> 167
      200 -> 128
      201 -> 104
      202 -> 188
      203 -> 112
      204 -> 100
      205 -> 125
      206 -> 251
      207 -> 30
      208 -> 3
      209 -> 146
      210 -> 129
      211 -> 37
      212 -> 162
      213 -> 21
      214 -> 154
      215 -> 28
      216 -> 228
      217 -> 105
      218 -> 36
      219 -> 87
      220 -> 180
      221 -> 215
      222 -> 117
      223 -> 4
      224 -> 22
      225 -> 38
      226 -> 13
      227 -> 173
      228 -> 94
      229 -> 168
      230 -> 179
      231 -> 144
      232 -> 191
      233 -> 222
      234 -> 142
      235 -> 135
      236 -> 102
      237 -> 213
      238 -> 133
      239 -> 192
      240 -> 93
      241 -> 234
      242 -> 33
      243 -> 81
      244 -> 5
      245 -> 35
      246 -> 62
      247 -> 224
      248 -> 249
      249 -> 141
      250 -> 55
      251 -> 214
      252 -> 66
      253 -> 82
      254 -> 44
      else -> 238
    }
  }
  // Pending incoming transfers. receiveFileAsync adds entries; a session or
  // cleanUpTransmissionMetadata removes them. The map is concurrent because callers and session
  // handlers run on different threads.
  private val filesToReceive = ConcurrentHashMap<FileTransmissionRequest, CompletableFuture<File>>()
  // Pending outgoing transfers. sendFileAsync adds entries without creating a session, so the send
  // starts only when a session for an equal request appears in the model.
  private val filesToSend = ConcurrentHashMap<FileTransmissionRequest, Pair<File, CompletableFuture<Unit>>>()

  init {
    // view calls the handler for each existing and later-added session. It passes a per-session
    // lifetime that ends when that entry is removed.
    transmissionModel.sessions.view(lifetime) { sessionLt: Lifetime, request: FileTransmissionRequest, session: FileTransmissionSession ->
      handleSessionView(sessionLt, request, session)
    }
  }

  // An absent value means the default mode.
  private val isExperimentalMode: Boolean
    get() = transmissionModel.experimentalMode.valueOrNull ?: false

  private val chunkSize: Int
    get() {
      val kb = transmissionModel.chunkSizeKB.valueOrNull ?: 512
      // Clamped to 1..1024 KB. The default 512 gives 524288 bytes, 0 gives 1024 bytes and 2000
      // gives 1048576 bytes.
      return kb.coerceIn(1, 1024) * 1024
    }

  private val packetSize: Int
    get() {
      val kb = transmissionModel.packetSizeKB.valueOrNull ?: 16
      // Packet size for experimental sends. The default 16 gives 16384 bytes.
      return kb.coerceIn(1, 1024) * 1024
    }

  private val ackSize: Long
    get() {
      val kb = transmissionModel.ackSizeKB.valueOrNull ?: 1024
      // Clamped to 128..16384 KB. The default 1024 gives 1048576 bytes. Both sender and receiver
      // derive their ack thresholds from this value.
      return kb.coerceIn(128, 16 * 1024).toLong() * 1024
    }

  private val ioScheduler: IScheduler by lazy {
    // No core threads, at most one worker, and an unbounded queue, so tasks run one at a time in
    // submission order. The worker exits after a minute idle. All experimental sends and receives
    // share this scheduler.
    ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES, LinkedBlockingQueue<Runnable>()).asRdScheduler(ExecutionOrder.Sequential)
  }

  // The receive map is checked first. Removing the entry means each registered future is driven by
  // at most one session. A request found in neither map is only logged with its name and uuid.
  private fun handleSession(lifetime: Lifetime, request: FileTransmissionRequest, session: FileTransmissionSession) {
    filesToReceive.remove(request)?.let { fileToReceive ->
      handleReceive(lifetime, session, request, fileToReceive)
      return
    }
    filesToSend.remove(request)?.let { (fileToSend, onFileSent) ->
      handleSend(lifetime, session, request, fileToSend, onFileSent)
      return
    }
    LOG.error(decryptString(-1105706520 + 14888, 1105706520 - 2992, 49945068966478L.toInt()) + request.name +
              decryptString(-1105706520 + 14891, 1105706520 + 166, 49945068966478L.toInt()) + request.uuid)
  }

  // Same lookup as handleSession, but dispatches to the experimental send and receive paths.
  private fun handleSessionWithExperimentalMode(lifetime: Lifetime, request: FileTransmissionRequest, session: FileTransmissionSession) {
    filesToReceive.remove(request)?.let { fileToReceive ->
      handleReceiveExperimental(lifetime, session, request, fileToReceive)
      return
    }
    filesToSend.remove(request)?.let { (fileToSend, onFileSent) ->
      handleSendExperimental(lifetime, session, fileToSend, onFileSent)
      return
    }
    LOG.error(decryptString(-1105706520 + 14888, 1105706520 - 2992, 49945068966478L.toInt()) + request.name +
              decryptString(-1105706520 + 14891, 1105706520 + 166, 49945068966478L.toInt()) + request.uuid)
  }

  private fun handleSessionView(lifetime: Lifetime, request: FileTransmissionRequest, session: FileTransmissionSession) {
    // The mode is read when each session appears, so changing experimentalMode affects only
    // sessions that appear later.
    if (isExperimentalMode) {
      handleSessionWithExperimentalMode(lifetime, request, session)
    }
    else {
      handleSession(lifetime, request, session)
    }
  }

  // Only registers the file; the transfer starts when the session for this request shows up. The
  // returned future completes at end of file or on failure.
  override fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> {
    val name = request.name
    val uuid = request.uuid
    LOG.info(decryptString(620354310 + 12053, 620354310 + 10619, 40399082775642L.toInt()) + name + " " + uuid +
             decryptString(620354310 + 12052, 620354310 + 36100, 40399082775642L.toInt()) + file +
             decryptString(620354310 + 12047, -620354310 - 21754, 40399082775642L.toInt()))
    val onFileSent = CompletableFuture<Unit>()
    // handleAsync logs the outcome after completion either way. The caller receives onFileSent
    // itself, not the handleAsync result.
    onFileSent.handleAsync { _, exception -> sendFileAsyncCompleted(request, exception) }
    // Registering an equal request again replaces the earlier pair.
    filesToSend[request] = file to onFileSent
    return onFileSent
  }

  // Logs a warning with the exception message on failure, and info otherwise.
  private fun sendFileAsyncCompleted(request: FileTransmissionRequest, exception: Throwable?) {
    if (exception != null) {
      LOG.warn(decryptString(-124254360 - 16768, 124254360 + 13992, 38882214652809L.toInt()) + request.name + " " + request.uuid +
               decryptString(-124254360 - 16767, -124254360 - 19476, 38882214652809L.toInt()) + exception.message, exception)
    }
    else {
      LOG.info(decryptString(-124254360 - 16770, 124254360 + 20488, 38882214652809L.toInt()) + request.name + " " + request.uuid +
               decryptString(-124254360 - 16769, -124254360 - 28542, 38882214652809L.toInt()))
    }
  }

  // Unlike sending, receiving opens the session from this side.
  override fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> {
    val name = request.name
    LOG.info(decryptString(7995270 - 28151, 7995270 - 17006, 51840263258050L.toInt()) + name +
             decryptString(7995270 - 28152, 7995270 - 27253, 51840263258050L.toInt()))
    val onFileReceived = CompletableFuture<File>()
    onFileReceived.handleAsync { file, exception -> receiveFileAsyncCompleted(request, file, exception) }

    // Both steps run on the protocol scheduler, and the map entry is put before the session is
    // added. This way, when view fires for the new session, handleSession finds the future.
    transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
      filesToReceive[request] = onFileReceived
      transmissionModel.sessions[request] = FileTransmissionSession()
    }
    return onFileReceived
  }

  private fun receiveFileAsyncCompleted(request: FileTransmissionRequest, file: File?, exception: Throwable?) {
    if (exception != null) {
      LOG.warn(decryptString(486531840 + 55931, -486531840 - 46743, 124485818700566L.toInt()) + request.name + " " + request.uuid +
               decryptString(486531840 + 55930, 486662910 - 58458, 124485818700566L.toInt()) + exception.message, exception)
    }
    else {
      LOG.info(decryptString(486531840 + 55933, 486662910 - 59218, 124485818700566L.toInt()) + request.name + " " + request.uuid)
    }
  }

  // Catches a CancellationException from either a cancelled coroutine or a future failed by
  // session termination. It then drops the session and map entry and returns null. Other
  // exceptions propagate.
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File? {
    return try {
      receiveFileAsync(request).await()
    }
    catch (ce: CancellationException) {
      cleanUpTransmissionMetadata(request)
      null
    }
  }

  // Asks the peer for the path through the fetchFile call. A null request means the peer produced
  // none, so a warning is logged and null is returned. Otherwise the file is received, and cleanup
  // runs on both success and failure; failures are logged at debug level and give null.
  override suspend fun fetchFile(remoteFileSystemIndependentPath: String): File? {
    val request = transmissionModel.fetchFile.startSuspending(lifetime, remoteFileSystemIndependentPath)
    if (request == null) {
      thisLogger().warn(decryptString(1396288710 - 8333, -1396288710 - 17001, 49032742953580L.toInt()) + remoteFileSystemIndependentPath +
                        decryptString(1396288710 - 8334, -1396288710 - 12462, 49032742953580L.toInt()))
      return null
    }
    return runCatching {
      receiveFileAsync(request).await()
    }.onFailure {
      thisLogger().debug(decryptString(1396288710 - 8353, -1396288710 + 8119, 49032742953580L.toInt()) + remoteFileSystemIndependentPath, it)
      cleanUpTransmissionMetadata(request)
    }.onSuccess { file ->
      thisLogger().debug(decryptString(1396288710 - 8331, -1396288710 - 3724, 49032742953580L.toInt()) + remoteFileSystemIndependentPath +
                         decryptString(1396288710 - 8332, -1396288710 + 1039, 49032742953580L.toInt()) + file)
      cleanUpTransmissionMetadata(request)
    }.getOrNull()
  }

  // Session removal goes through the protocol scheduler, while the map entry is dropped on the
  // calling thread. Ending the session lifetime fails a still-pending receive future with
  // CancellationException.
  private fun cleanUpTransmissionMetadata(request: FileTransmissionRequest) {
    transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
      transmissionModel.sessions.remove(request)
    }
    filesToReceive.remove(request)
  }

  // Catches any Throwable from block, closes the stream, sends an eof chunk whose error text
  // combines the exception class name and message, fails onFileSent and returns null.
  private fun <R> handleSendCatchAndTerminateSession(
    session: FileTransmissionSession,
    onFileSent: CompletableFuture<Unit>,
    block: () -> R,
    closeStream: () -> Unit
  ): R? {
    return try {
      block()
    }
    catch (t: Throwable) {
      closeStream()
      session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = true, error = t.javaClass.name +
        decryptString(225178260 - 16901, 225178260 + 3276, 73169288027859L.toInt()) + t.message))
      onFileSent.completeExceptionally(t)
      null
    }
  }

  // Streams packetSize packets without waiting for each ack. Reads run on ioScheduler; each next
  // round is posted to the Swing event queue, which re-checks the ack window and queues the next
  // read.
  private fun handleSendExperimental(
    lifetime: Lifetime,
    session: FileTransmissionSession,
    fileToSend: File,
    onFileSent: CompletableFuture<Unit>
  ) {
    // Only IOException is caught here. The failure is reported as an empty chunk with eof false
    // and error text, which the experimental receiver treats as end with error.
    fun <R> catchAndTerminateSession(block: () -> R): R? {
      return try {
        block()
      }
      catch (e: IOException) {
        session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = false, error = "$e"))
        onFileSent.completeExceptionally(e)
        null
      }
    }

    lateinit var inputStream: FileInputStream
    inputStream = catchAndTerminateSession { FileInputStream(fileToSend) } ?: return
    // The stream is closed when the session lifetime ends.
    lifetime.onTermination(inputStream)

    // One buffer is reused for every packet. copyOf copies only the bytes read before firing, and
    // reads never overlap because the scheduler is single-threaded.
    val chunk = ByteArray(packetSize)
    var sentLength = 0L

    fun sendPacket(): Boolean {
      return catchAndTerminateSession {
        val bytesRead = inputStream.read(chunk)
        // End of file is signalled by an empty chunk with no error, and the future completes here.
        if (bytesRead < 0) {
          session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = false, error = null))
          onFileSent.complete(Unit)
          false
        }
        else {
          session.chunk.fire(FileTransmissionChunk(chunk.copyOf(bytesRead), eof = false, error = null))
          sentLength += bytesRead
          true
        }
      } ?: false
    }

    var ackPending = false
    fun sendPacketIfPossible() {
      // For example, with ackSize 1048576, 1200000 bytes sent and 100000 acknowledged, the
      // difference 1100000 is greater, so sending pauses until ackLength changes.
      ackPending = sentLength - session.ackLength.valueOrDefault(0L) > ackSize

      if (!ackPending) {
        ioScheduler.queue {
          if (sendPacket()) {
            SwingUtilities.invokeLater {
              sendPacketIfPossible()
            }
          }
          else {
            catch { inputStream.close() }
          }
        }
      }
    }

    // Resumes only a paused chain. While packets are still flowing, the running chain continues on
    // its own, so two chains never start from here.
    session.ackLength.advise(lifetime) {
      if (ackPending) {
        sendPacketIfPossible()
      }
    }

    // Starts the first round; later rounds continue through invokeLater or the ackLength listener.
    sendPacketIfPossible()
  }

  // Stop-and-wait sending: one chunkSize chunk goes out for each ack the receiver fires.
  private fun handleSend(lifetime: Lifetime, session: FileTransmissionSession, request: FileTransmissionRequest, fileToSend: File,
                         onFileSent: CompletableFuture<Unit>) {
    lateinit var inputStream: FileInputStream
    // Opening the stream goes through the wrapper. On failure an error eof chunk ends the session;
    // closeStream does nothing here because no stream exists yet.
    inputStream = handleSendCatchAndTerminateSession(session, onFileSent, block = {
      val fileInputStream = FileInputStream(fileToSend)
      lifetime.onTermination(fileInputStream)
      fileInputStream
    }, closeStream = {}) ?: return

    // chunkSize is read once per session.
    val chunk = ByteArray(chunkSize)

    fun sendNext(): Boolean {
      return handleSendCatchAndTerminateSession(session, onFileSent, block = {
        val bytesRead = inputStream.read(chunk)
        if (bytesRead < 0) {
          // The eof chunk carries no bytes. The stream is closed before the future completes.
          session.chunk.fire(FileTransmissionChunk(byteArrayOf(), eof = true, error = null))
          catch { inputStream.close() }
          onFileSent.complete(Unit)
          false
        }
        else {
          session.chunk.fire(FileTransmissionChunk(chunk.copyOf(bytesRead), eof = false, error = null))
          true
        }
      }, closeStream = {
        catch { inputStream.close() }
      }) ?: false
    }

    // The first chunk goes out immediately, and each ack afterwards reads and fires one more. An
    // empty file sends eof on the first call and never subscribes to acks.
    val gotMoreToSend = sendNext()
    if (gotMoreToSend) {
      session.ack.advise(lifetime) {
        sendNext()
      }
    }

    // Debug log naming the request and file when the session lifetime ends.
    lifetime.onTermination {
      LOG.debug(decryptString(-1074642930 - 265, 1074642930 - 9475, 114047486939490L.toInt()) + request +
                decryptString(-1074642930 - 266, -1074642930 + 44, 114047486939490L.toInt()) + fileToSend)
    }
  }

  // Writes incoming chunks to a temp file whose prefix comes from the sanitised request name. The
  // third argument true asks for deletion on exit.
  private fun handleReceive(lifetime: Lifetime, session: FileTransmissionSession, request: FileTransmissionRequest,
                            onFileReceived: CompletableFuture<File>) {
    val tempFile = FileUtil.createTempFile(sanitiseFileName(request.name),
                                           decryptString(1903398540 + 40665, 1903398540 + 31837, 77345674511136L.toInt()), true)
    val stream = FileOutputStream(tempFile)

    // Chunks are handled on the protocol dispatcher's background scheduler, so file writes stay
    // off the protocol thread.
    session.chunk.adviseOn(lifetime, session.protocolOrThrow.scheduler.asRdDispatcher.backgroundScheduler) { chunk ->
      stream.write(chunk.bytes)
      // The bytes of an eof chunk are written first; the senders here send it empty.
      if (chunk.eof) {
        val error = chunk.error
        LOG.debug(decryptString(-1333112970 - 54843, 1333112970 + 63702, 59651467581279L.toInt()) + error)
        // On error, the temp file is deleted asynchronously and the future fails with the sender's
        // error text. In both cases the session is then removed, which ends its lifetime.
        if (error == null) {
          onFileReceived.complete(tempFile)
        }
        else {
          CompletableFuture.runAsync {
            catch { tempFile.delete() }
          }
          onFileReceived.completeExceptionally(java.lang.IllegalStateException(
            decryptString(-1333112970 - 54842, -1333244040 + 50970, 59651467581279L.toInt()) + error))
        }
        transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
          transmissionModel.sessions.remove(request)
        }
      }
      else {
        // Each non-eof chunk is acknowledged, which lets handleSend read and send the next one.
        session.ack.fire(Unit)
      }
    }
    // Closes the stream. completeExceptionally has no effect when the future has already
    // completed, so it only fails transfers that did not finish.
    lifetime.onTerminationOrNowSafe {
      LOG.debug(decryptString(-973456890 + 21539, -973456890 + 30193, 62628239695947L.toInt()) + request)
      catch { stream.close() }
      onFileReceived.completeExceptionally(CancellationException())
    }
  }

  // Always queues the removal, even when already on the protocol scheduler.
  private fun handleReceiveExperimentalTerminateSession(request: FileTransmissionRequest) {
    transmissionModel.protocolOrThrow.scheduler.queue {
      transmissionModel.sessions.remove(request)
    }
  }

  // Only IOException is caught: it removes the session, fails the future and returns null, and
  // callers stop on null. A Unit result such as close() is non-null, so success continues.
  private fun <R> handleReceiveExperimentalCatchAndReportFailure(onFileReceived: CompletableFuture<File>,
                                                                 request: FileTransmissionRequest,
                                                                 block: () -> R): R? {
    try {
      return block()
    }
    catch (e: IOException) {
      handleReceiveExperimentalTerminateSession(request)
      onFileReceived.completeExceptionally(e)
    }
    return null
  }

  private fun handleReceiveExperimental(lifetime: Lifetime, session: FileTransmissionSession, request: FileTransmissionRequest,
                                        onFileReceived: CompletableFuture<File>) {
    // A failure creating the temp file or the stream ends the session before any chunk
    // subscription exists.
    val tempFile = handleReceiveExperimentalCatchAndReportFailure(onFileReceived, request) {
      FileUtil.createTempFile(sanitiseFileName(request.name), decryptString(-1573102140 + 15847, -1573102140 + 26564, 41865768138178L.toInt()), true)
    } ?: return
    val stream = handleReceiveExperimentalCatchAndReportFailure(onFileReceived, request) {
      FileOutputStream(tempFile)
    } ?: return

    var bytesWritten = 0L
    // All chunks are processed on the shared single-thread ioScheduler, so bytesWritten is only
    // touched there.
    session.chunk.adviseOn(lifetime, ioScheduler) { chunk ->
      val bytes = chunk.bytes
      // An empty chunk marks the end, with or without an error, matching what
      // handleSendExperimental sends. The future completes only if closing the stream succeeds.
      if (bytes.isEmpty()) {
        handleReceiveExperimentalCatchAndReportFailure(onFileReceived, request) {
          stream.close()
        }?.let { _ ->
          handleReceiveExperimentalTerminateSession(request)
          chunk.error.let {
            if (it == null) {
              onFileReceived.complete(tempFile)
            }
            else {
              catch { tempFile.delete() }
              onFileReceived.completeExceptionally(java.lang.IllegalStateException(
                decryptString(-1908641340 + 8628, 1908641340 - 24708, 72699002813711L.toInt()) + it))
            }
          }
        }
      }
      else {
        handleReceiveExperimentalCatchAndReportFailure(onFileReceived, request) {
          stream.write(bytes)
        }?.let { _ ->
          bytesWritten += bytes.size
          // Reports progress once at least half of ackSize is unreported. With the default 1048576
          // this happens every 524288 bytes, or every 32 packets of 16384. The sender stops above
          // the full ackSize, so reporting at half keeps data flowing.
          if (bytesWritten - session.ackLength.valueOrDefault(0L) >= ackSize / 2) {
            session.ackLength.set(bytesWritten)
          }
        }
      }
    }
    // Closes the stream when the session ends and fails the future if it has not already
    // completed.
    lifetime.onTerminationOrNowSafe {
      catch { stream.close() }
      onFileReceived.completeExceptionally(CancellationException())
    }
  }

  // Sanitises the base name and the extension separately with sanitiseRemoteFileNameSegment and
  // joins the two parts for use as a temp-file prefix.
  private fun sanitiseFileName(receivedFileName: String): String {
    val fileName = FileUtilRt.getNameWithoutExtension(receivedFileName)
    val extension = FileUtilRt.getExtension(receivedFileName)
    return sanitiseRemoteFileNameSegment(fileName) + "" + sanitiseRemoteFileNameSegment(extension)
  }

}

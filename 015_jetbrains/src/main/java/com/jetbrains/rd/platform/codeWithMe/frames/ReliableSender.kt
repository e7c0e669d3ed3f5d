/*
 * Sends data frames reliably over a replaceable transport: each outgoing payload gets a sequence
 * number and stays in a queue until the remote side confirms it, and the queue is replayed when a
 * new transport is set. Data frames go from sendBytes through sendFrame into an unbounded channel,
 * and one background coroutine moves them into pendingFrames and then either sends them directly
 * or runs flushPending after a transport change. Incoming frames pass through filterFrame, which
 * drops queued frames the remote has confirmed and advances the local confirmed counter that later
 * outgoing frames carry back. Ack and hello frames skip the queue and are written at once on the
 * caller's thread. setTransport must be called before anything can reach the wire; until then data
 * frames only pile up in the queue.
 */
package com.jetbrains.rd.platform.codeWithMe.frames

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.trace
import com.jetbrains.rd.platform.codeWithMe.core.settings.timeouts.ConnectionTimeouts
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.AckFrame
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.DataFrame
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.Frame
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.Frames
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.HelloFrame
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.NackFrame
import com.jetbrains.rd.platform.codeWithMe.socket.NamedChannel
import com.jetbrains.rd.platform.codeWithMe.socket.PingSettings
import com.jetbrains.rd.platform.codeWithMe.creators.CreatorsResult
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

/**
 * A transport is a CreatorsResult held in two atomic slots: currentTransport is the one in use,
 * and pendingTransport stays non-null until a replay on that transport has finished.
 */
class ReliableSender(lt: Lifetime, id: String, isPrimary: Boolean) : NamedChannel {
    /**
     * The name is a fixed prefix from the string table followed by id, and it starts every log
     * line and error message below.
     */
    final override val name: String = decrypt(1095089850 + 36606, -1095089850 - 34400, 100580639267719L.toInt()) + id + ""
    /**
     * Next outgoing frame number; starting at 1 makes the first data frame number 1.
     */
    private val sendCounter = AtomicInteger(1)
    /**
     * Highest incoming data frame number accepted so far, 0 before any; it is sent to the remote
     * inside each new data frame.
     */
    private val confirmedCounter = AtomicInteger(0)
    /**
     * Frames handed to the transport but not yet confirmed, oldest at the head; dropConfirmed
     * relies on numbers rising from head to tail.
     */
    private val pendingFrames = LinkedBlockingQueue<DataFrame>()
    /**
     * Running sum of frame.size over pendingFrames, raised in enqueueFrame and lowered in
     * pollFrame.
     */
    private val bytesInFlight = AtomicLong(0L)
    private val logTag: String = if (isPrimary) "" else ""
    /**
     * Unlimited capacity means trySend never fails for lack of space, only when the channel is
     * closed, and the single loop below handles frames one at a time in order.
     */
    private val frameChannel = Channel<DataFrame>(Channel.UNLIMITED)
    private val currentTransport = AtomicReference<CreatorsResult?>(null)
    /**
     * Serializes direct sends with a flushPending replay so live frames cannot interleave with
     * replayed ones.
     */
    private val sendMutex = Mutex()
    private val pendingTransport = AtomicReference<CreatorsResult?>(null)

    init {
        // The closing lambda ends the for loop below once buffered frames are drained; the work
        // runs on the IO dispatcher because sending may block.
        lt.launchAndJoinOnTerminationWithSoftCancellation(
            decrypt(1095089850 + 36607, 1095089850 + 48479, 100580639267719L.toInt()),
            ConnectionTimeouts.softCancellationTimeout().get(),
            { frameChannel.close() },
            Dispatchers.IO
        ) {
            for (frame in frameChannel) {
                // A frame is queued before any send attempt, so it survives a failed send and is
                // resent by a later flush until the remote confirms it.
                enqueueFrame(frame)
                val transport = pendingTransport.get()
                // A non-null pendingTransport means a new transport was set and no replay has
                // finished on it, so the whole queue, this frame included, is replayed instead of
                // sending just this frame.
                if (transport != null) {
                    flushPending(transport)
                } else if (currentTransport.get() != null) {
                    // With no transport set at all, the frame only stays queued and bytesInFlight
                    // keeps growing.
                    sendMutex.withLock { sendToTransport(frame) }
                }
            }
        }
    }

    /**
     * Resolved on every access, so after disconnect any use throws the IllegalStateException from
     * requireTransport.
     */
    private val session: PingSettings
        get() = requireTransport().session

    val bytesInFlightValue: Long
        get() = bytesInFlight.get()

    private fun requireTransport(): CreatorsResult =
        currentTransport.get() ?: error(name + decrypt(1183037820 - 47430, -1183037820 + 27774, 49517860951567L.toInt()))

    /**
     * Both slots take the same object, and the loop reacts to pendingTransport only when it takes
     * the next data frame from the channel.
     */
    fun setTransport(transportInfo: CreatorsResult) {
        pendingTransport.set(transportInfo)
        currentTransport.set(transportInfo)
    }

    fun sendBytes(bytes: ByteArray) {
        // The confirmed number is read before the sequence number is taken; for example, with 5
        // incoming frames accepted and 3 already sent, the new frame is numbered 4 and carries 5.
        val confirmed = confirmedCounter.get()
        sendFrame(DataFrame(sendCounter.getAndIncrement(), confirmed, bytes))
    }

    /**
     * Only data frames go through the channel and queue; ack and hello frames are sent at once,
     * and any other frame type is logged as an error and dropped.
     */
    fun sendFrame(frame: Frame) {
        val seed = 87566383803847L.toInt()
        when (frame) {
            is AckFrame -> handleAckFrame(frame)

            is DataFrame -> handleDataFrame(frame)

            is HelloFrame -> handleHelloFrame(frame)

            else -> Logging.logger().error(decrypt(590601420 - 24794, 590601420 - 24774, seed) + AckFrame::class.simpleName + decrypt(590601420 - 24793, 590601420 - 43695, seed) + DataFrame::class.simpleName + decrypt(590601420 - 24796, -590601420 + 24504, seed) + frame + decrypt(590601420 - 24795, 590601420 - 51136, seed))
        }
    }

    private fun handleHelloFrame(frame: HelloFrame) {
        // A closed session skips the send silently, but a missing transport throws from
        // requireTransport.
        if (requireTransport().session.isOpen) sendToTransport(frame)
    }

    private fun handleAckFrame(frame: AckFrame) {
        val seed = 55289721940597L.toInt()
        if (requireTransport().session.isOpen) {
            Logging.logger().trace { name + decrypt(607902660 + 41088, -607902660 - 36752, seed) + logTag + decrypt(607902660 + 41089, -607902660 - 26951, seed) + frame }
            sendToTransport(frame)
        }
    }

    private fun handleDataFrame(frame: DataFrame) {
        offerToChannel(frame)
    }

    private fun offerToChannel(frame: DataFrame) {
        frameChannel.trySend(frame).checkSendResult()
    }

    /**
     * A closed channel whose close had no cause yields a null exception, so the frame is dropped
     * without any error.
     */
    private fun ChannelResult<Unit>.checkSendResult() {
        if (this.isSuccess) return
        this.exceptionOrNull()?.let { throw it }
    }

    /**
     * Sending happens on the caller's thread; callers on the data path hold sendMutex, while ack
     * and hello frames are sent without it.
     */
    private fun sendToTransport(frame: Frame) {
        val seed = 30854439240102L.toInt()
        Logging.logger().trace { name + decrypt(-605805540 - 3226, -605805540 + 4094, seed) + logTag + decrypt(-605805540 - 3227, 605805540 - 22675, seed) + frame }
        try {
            session.send(frame)
        } catch (e: Throwable) {
            // a closed or broken connection is only logged, anything else is rethrown
            if (e is ClosedChannelException || e is IOException) {
                Logging.logger().warn(name + decrypt(-605805540 - 3228, -605805540 - 8550, seed) + e.message, e)
                Logging.logger().warn(name + decrypt(-605805540 - 3221, 605805540 + 4452, seed))
                return
            }
            Logging.logger().error(name + decrypt(-605805540 - 3222, -605805540 + 21104, seed) + e.message)
            throw e
        }
    }

    private fun sendPayload(frame: DataFrame) {
        Logging.logger().trace { decrypt(1574281770 - 58750, -1574150700 - 58835, 78586590833295L.toInt()) + frame }
        // The remote's piggybacked confirmation releases our queued frames up to that number, even
        // when the incoming frame itself is a duplicate.
        dropConfirmed(frame.remoteFrameConfirmedNumber)
    }

    private fun acknowledgeFrame(frame: DataFrame): Boolean {
        val seed = 44790413442552L.toInt()

        // Only a warning: a gap or repeat in incoming numbers does not stop processing.
        if (confirmedCounter.get() + 1 != frame.number) Logging.logger().warn(name + decrypt(-1800508590 + 16520, -1800508590 + 18196, seed) + logTag + decrypt(-1800508590 + 16531, 1800508590 - 35705, seed) + (confirmedCounter.get() + 1) + decrypt(-1800508590 + 16530, 1800508590 - 12544, seed) + frame.number + "")

        val saved = confirmedCounter.get()
        // Any number above the saved one is accepted, skipping gaps: with confirmed 5, frame 6 or
        // 8 sets the counter to 6 or 8 and returns true, while frame 5 or 3 returns false.
        if (saved < frame.number) {
            Logging.logger().trace { name + decrypt(-1800508590 + 16533, -1800508590 + 30496, seed) + confirmedCounter.get() + decrypt(-1800508590 + 16532, -1800508590 + 24546, seed) + frame.number + "" }
            confirmedCounter.set(frame.number)

            return true
        } else {
            Logging.logger().warn(name + decrypt(-1800508590 + 16527, -1800508590 + 16123, seed) + confirmedCounter.get() + decrypt(-1800508590 + 16526, 1800508590 - 30904, seed) + frame.number + decrypt(-1800508590 + 16529, -1800508590 + 6722, seed))
        }

        return false
    }

    /**
     * Returns true only for a DataFrame numbered above the confirmed counter; hello frames, other
     * frame types and repeated data frames all give false.
     */
    fun filterFrame(frame: Frame): Boolean {
        val seed = 53996678578508L.toInt()
        Logging.logger().trace { name + decrypt(349694760 + 44093, -349694760 - 40934, seed) + logTag + decrypt(349694760 + 44092, 349694760 + 53716, seed) + frame }

        if (frame is HelloFrame) {
            return false
        }

        var shouldFilter = true

        if (frame is DataFrame) {
            sendPayload(frame)
            shouldFilter = acknowledgeFrame(frame)
        }
        else {
            Logging.logger().warn(decrypt(349694760 + 44095, -349694760 - 55733, seed) + frame + "")
            return false
        }

        Logging.logger().trace {
            name + decrypt(349694760 + 44094, 349694760 + 62528, seed) + shouldFilter
        }
        return shouldFilter
    }

    fun disconnect() {
        // Queued frames are kept, so a later setTransport replays them; until then ack and hello
        // sends throw because no transport is set.
        Logging.logger().info(name + decrypt(-364636740 + 41619, -364636740 + 37907, 79881732140650L.toInt()))
        clearTransports()
    }

    /**
     * Runs a handshake and then a replay: it sends a sync request with our confirmed number, waits
     * for a NackFrame telling how far the remote got, drops those frames, and resends what is left
     * in the queue under sendMutex.
     */
    suspend fun flushPending(originalTransport: CreatorsResult) {
        val seed = 88118765980042L.toInt()
        Logging.logger().info(name + decrypt(-1078050750 + 24398, 1078050750 - 21095, seed) + pendingFrames.size)


        sendFrame(Frames.syncRequest(confirmedCounter.get()))
        // Reads from the current transport's session; an unexpected frame type fails the check
        // below with IllegalStateException and leaves pendingTransport set.
        val nackFrame = receiveFrame()
        check(nackFrame is NackFrame) { decrypt(-1078050750 + 24413, -1078050750 + 30190, seed) + nackFrame + "" }
        Logging.logger().debug { name + decrypt(-1078050750 + 24412, -1078050750 + 43350, seed) + nackFrame.confirmedNumber }
        dropConfirmed(nackFrame.confirmedNumber)

        sendMutex.withLock {

            // The LinkedBlockingQueue iterator is weakly consistent, so frames added during the
            // replay may or may not be visited.
            for ((i, frame) in pendingFrames.withIndex()) {
                Logging.logger().debug { name + decrypt(-1078050750 + 24411, -1078050750 + 21858, seed) + (i + 1) + decrypt(-1078050750 + 24410, -1078050750 + 30249, seed) + logTag + decrypt(-1078050750 + 24409, 1078050750 - 25954, seed) + frame }
                if (currentTransport.get() != originalTransport)
                    return@withLock // if [currentTransport] was reassigned while we were suspended, return immediately.
                if (!coroutineContext.isActive)
                    return@withLock // if coroutine was canceled while we were suspended, return immediately.
                // One failing frame is logged and the replay goes on with the next one.
                runCatching {
                    sendToTransport(frame)
                }.getOrLogException(Logging.logger())
            }

            // if [pendingTransport] is still [originalTransport], sets it to null, else does nothing.
            pendingTransport.compareAndExchange(originalTransport, null)
        }
    }

    /**
     * Walks from the head: frames numbered below the confirmation are removed, an equal one is
     * removed and ends the walk, and a higher one stops it. With queue 3,4,5,6 and confirmation 4,
     * frames 3 and 4 go and 5,6 stay; with confirmation 2, nothing is removed.
     */
    private fun dropConfirmed(remoteFrameConfirmedNumber: Int) {
        val seed = 77631257353446L.toInt()
        while (pendingFrames.size > 0) {
            val frame = peekFrame()

            if (frame.number == remoteFrameConfirmedNumber) {
                pollFrame()
                return
            }
            if (frame.number >= remoteFrameConfirmedNumber) {
                Logging.logger().trace { name + decrypt(-276557700 + 31304, -276557700 + 33532, seed) + logTag + decrypt(-276557700 + 31343, -276557700 + 46667, seed) + remoteFrameConfirmedNumber + decrypt(-276557700 + 31342, -276557700 + 56178, seed) + frame.number + decrypt(-276557700 + 31358, 276557700 - 44244, seed) + remoteFrameConfirmedNumber + "" }
                break
            }
            Logging.logger().trace { name + decrypt(-276557700 + 31304, -276557700 + 33532, seed) + logTag + decrypt(-276557700 + 31353, 276557700 - 58029, seed) + remoteFrameConfirmedNumber + decrypt(-276557700 + 31352, -276557700 + 42072, seed) + frame.number + decrypt(-276557700 + 31358, 276557700 - 44244, seed) + remoteFrameConfirmedNumber + "" }
            pollFrame()
        }
    }

    private fun enqueueFrame(frame: DataFrame) {
        Logging.logger().trace { name + decrypt(-1547674560 + 32668, 1547674560 - 35545, 82925680905683L.toInt()) + frame }
        pendingFrames.offer(frame)
        bytesInFlight.addAndGet(frame.size.toLong())
    }

    /**
     * Must only be called when the queue is known to be non-empty, as dropConfirmed checks the
     * size first.
     */
    private fun pollFrame(): DataFrame {
        val frame = pendingFrames.poll()
        bytesInFlight.addAndGet(-frame.size.toLong())
        return frame!!
    }

    private fun peekFrame(): DataFrame {
        return pendingFrames.peek()
    }

    /**
     * Returns only ack-type frames; any other frame throws IllegalStateException, cancellation is
     * rethrown after a trace line, and other failures are logged as warnings and rethrown.
     */
    suspend fun receiveFrame(): AckFrame {
        val seed = 110030775846412L.toInt()
        Logging.logger().trace { name + decrypt(-1991346510 + 39309, -1991346510 + 43018, seed) + currentTransport.get()?.name }
        return try {
            val f = session.receive()
            if (f is AckFrame) {
                Logging.logger().trace { name + decrypt(-1991346510 + 39279, 1991346510 - 62073, seed) }
                f
            } else {
                error(name + decrypt(-1991346510 + 39308, 1991346510 - 39208, seed) + f + "")
            }
        }
        catch (e: CancellationException) {
            Logging.logger().trace { name + decrypt(-1991346510 + 39278, 1991346510 - 43934, seed) }
            throw e
        }
        catch (t: Throwable) {
            Logging.logger().warn(t)
            Logging.logger().trace { name + decrypt(-1991346510 + 39278, 1991346510 - 43934, seed) }
            throw t
        }
    }

    /**
     * Clears the current slot first, then the pending one; the loop then neither sends nor replays
     * until setTransport is called again.
     */
    private fun clearTransports() {
        currentTransport.set(null)
        pendingTransport.set(null)
    }

    /**
     * Holds the string table behind every message and the name prefix; decrypt fills
     * decryptedStrings lazily.
     */
    private companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Builds the encoded string table: each blob holds length-prefixed segments masked with the blob's key.
        init {
            // The table has 53 slots and count advances by one per decoded segment.
            val strings = arrayOfNulls<String>(53)
            var count = 0
            var blob = ""
            var blobLength = "".length
            var segmentLength = 8
            var position = -1
            var blobKey = 81
            var lastBlob = false
            while (true) {
                position++
                val chars = blob.substring(position, position + segmentLength).toCharArray()
                var j = 0
                do {
                    // The mask repeats every 7 characters and is combined with the blob's key
                    // before XOR.
                    val mask = when (j % 7) {
                        0 -> 84
                        1 -> 72
                        2 -> 47
                        3 -> 51
                        4 -> 7
                        5 -> 84
                        else -> 70
                    }
                    chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                position += segmentLength
                if (position < blobLength) {
                    segmentLength = blob[position].code
                    continue
                }
                if (lastBlob) break
                blob = ""
                blobLength = "".length
                segmentLength = 9
                position = -1
                blobKey = 91
                lastBlob = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(53)
        }

        // Decodes an entry of the string table once and caches the result.
        fun decrypt(index: Int, key: Int, seed: Int): String {
            // The slot comes from index xor seed xor a fixed constant, cut to 16 bits; the caller
            // picks index and seed so that this lands in the 53-entry table.
            val slot = (index xor seed xor 0x163d) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The first stored character's low byte picks a fixed offset from this table, and the
            // offset is subtracted from both starting keys.
            val offset = when (chars[0].code and 0xff) {
                0 -> 83; 1 -> 55; 2 -> 204; 3 -> 89; 4 -> 102; 5 -> 81; 6 -> 147; 7 -> 42; 8 -> 0; 9 -> 239
                10 -> 14; 11 -> 158; 12 -> 128; 13 -> 126; 14 -> 60; 15 -> 122; 16 -> 52; 17 -> 17; 18 -> 140; 19 -> 192
                20 -> 127; 21 -> 195; 22 -> 2; 23 -> 162; 24 -> 251; 25 -> 72; 26 -> 253; 27 -> 4; 28 -> 150; 29 -> 157
                30 -> 163; 31 -> 106; 32 -> 85; 33 -> 205; 34 -> 93; 35 -> 182; 36 -> 10; 37 -> 212; 38 -> 80; 39 -> 144
                40 -> 62; 41 -> 172; 42 -> 175; 43 -> 241; 44 -> 118; 45 -> 131; 46 -> 228; 47 -> 61; 48 -> 1; 49 -> 243
                50 -> 156; 51 -> 229; 52 -> 129; 53 -> 39; 54 -> 151; 55 -> 97; 56 -> 134; 57 -> 248; 58 -> 5; 59 -> 154
                60 -> 59; 61 -> 15; 62 -> 250; 63 -> 125; 64 -> 90; 65 -> 135; 66 -> 104; 67 -> 27; 68 -> 9; 69 -> 233
                70 -> 6; 71 -> 33; 72 -> 86; 73 -> 71; 74 -> 196; 75 -> 21; 76 -> 142; 77 -> 67; 78 -> 91; 79 -> 242
                80 -> 155; 81 -> 137; 82 -> 190; 83 -> 20; 84 -> 199; 85 -> 230; 86 -> 217; 87 -> 187; 88 -> 185; 89 -> 66
                90 -> 74; 91 -> 148; 92 -> 184; 93 -> 218; 94 -> 87; 95 -> 32; 96 -> 210; 97 -> 255; 98 -> 225; 99 -> 121
                100 -> 47; 101 -> 25; 102 -> 141; 103 -> 224; 104 -> 161; 105 -> 107; 106 -> 178; 107 -> 216; 108 -> 240; 109 -> 41
                110 -> 227; 111 -> 247; 112 -> 54; 113 -> 188; 114 -> 79; 115 -> 103; 116 -> 167; 117 -> 222; 118 -> 194; 119 -> 110
                120 -> 78; 121 -> 220; 122 -> 159; 123 -> 35; 124 -> 29; 125 -> 146; 126 -> 46; 127 -> 84; 128 -> 245; 129 -> 133
                130 -> 120; 131 -> 145; 132 -> 73; 133 -> 177; 134 -> 193; 135 -> 51; 136 -> 165; 137 -> 186; 138 -> 249; 139 -> 211
                140 -> 57; 141 -> 198; 142 -> 95; 143 -> 214; 144 -> 208; 145 -> 124; 146 -> 92; 147 -> 136; 148 -> 114; 149 -> 183
                150 -> 34; 151 -> 202; 152 -> 149; 153 -> 96; 154 -> 7; 155 -> 171; 156 -> 119; 157 -> 12; 158 -> 49; 159 -> 139
                160 -> 98; 161 -> 36; 162 -> 174; 163 -> 24; 164 -> 176; 165 -> 132; 166 -> 19; 167 -> 3; 168 -> 221; 169 -> 207
                170 -> 160; 171 -> 152; 172 -> 181; 173 -> 206; 174 -> 23; 175 -> 99; 176 -> 153; 177 -> 226; 178 -> 231; 179 -> 244
                180 -> 31; 181 -> 70; 182 -> 234; 183 -> 164; 184 -> 203; 185 -> 77; 186 -> 138; 187 -> 28; 188 -> 237; 189 -> 76
                190 -> 201; 191 -> 82; 192 -> 48; 193 -> 115; 194 -> 13; 195 -> 11; 196 -> 94; 197 -> 254; 198 -> 44; 199 -> 223
                200 -> 101; 201 -> 232; 202 -> 246; 203 -> 109; 204 -> 100; 205 -> 18; 206 -> 69; 207 -> 168; 208 -> 130; 209 -> 88
                210 -> 58; 211 -> 45; 212 -> 116; 213 -> 219; 214 -> 75; 215 -> 40; 216 -> 16; 217 -> 252; 218 -> 197; 219 -> 113
                220 -> 64; 221 -> 179; 222 -> 63; 223 -> 213; 224 -> 22; 225 -> 236; 226 -> 191; 227 -> 26; 228 -> 189; 229 -> 37
                230 -> 68; 231 -> 50; 232 -> 123; 233 -> 143; 234 -> 200; 235 -> 117; 236 -> 112; 237 -> 238; 238 -> 56; 239 -> 215
                240 -> 166; 241 -> 235; 242 -> 111; 243 -> 65; 244 -> 170; 245 -> 180; 246 -> 53; 247 -> 173; 248 -> 105; 249 -> 108
                250 -> 8; 251 -> 38; 252 -> 169; 253 -> 209; 254 -> 30
                else -> 43
            }
            // The low byte of key xor seed, less the offset and wrapped into 0..255, is the key
            // for even positions, and the next byte is the key for odd positions.
            val mixed = key xor seed
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            // Each key is rotated right by 3 within 8 bits and mixed with the character just
            // decoded, so every character depends on all earlier ones of the same parity.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val result = String(chars).intern()
            // Later calls for the same slot return this interned string without decoding again.
            decryptedStrings[slot] = result
            return result
        }
    }
}

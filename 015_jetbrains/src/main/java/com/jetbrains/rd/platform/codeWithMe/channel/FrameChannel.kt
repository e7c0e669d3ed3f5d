/*
 * Carries length-prefixed frames over a ByteChannel: each frame goes out as a 4-byte size followed
 * by its bytes and is read back the same way. Frames can be received in one of two ways. start()
 * launches a daemon reader thread that loops over readFrame, fires frames into frameSignal and
 * failures into errorSignal, and these reach handlers registered through onFrame and onError.
 * receive() instead pulls one frame on the IO dispatcher, and is allowed only while no reader
 * thread is recorded. Per-thread 64 KiB buffers are reused for frames that fit, and log texts are
 * decoded on demand from a companion table.
 */
package com.jetbrains.rd.platform.codeWithMe.channel

import com.intellij.openapi.diagnostic.trace
import com.jetbrains.rd.platform.codeWithMe.frames.Logging
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.Frame
import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.Frames
import com.jetbrains.rd.platform.codeWithMe.socket.NamedChannel
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tlschannel.NeedsReadException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.atomic.AtomicReference

/**
 * The lifetime is used only in init, to stop the reader thread on termination; channelName feeds
 * both the display name and the reader thread's name.
 */
class FrameChannel(lifetime: Lifetime, private val channelName: String, private val channel: ByteChannel) : FrameTransport, NamedChannel {
    /**
     * Built once at construction, so every log line and error message uses the same prefix
     * followed by channelName.
     */
    private val displayName = decryptString(1216865372, 1216850886, 126457938951187L.toInt()) + channelName
    
    override val name: String
        get() = displayName
    
    /**
     * Fired from the reader thread for each frame, so handlers added with onFrame run on that
     * thread, one frame at a time.
     */
    private val frameSignal = Signal<Frame>()
    private val errorSignal = Signal<Throwable>()

    /**
     * Non-null while a push-mode reader thread is recorded. start uses it to detect a second
     * start, receive uses it to refuse pull reads, and stop swaps it back to null.
     */
    private val readerThread = AtomicReference<Thread>()

    init {
        // Stopping is tied to the lifetime passed in, so owners end the reader by terminating that
        // lifetime; stop itself does not close the channel.
        lifetime.onTermination {
            Logging.logger().info(name + decryptString(1327361146, -1327336844, 16841894114349L.toInt()))
            stop()
        }
    }

    companion object {
        /**
         * Size in bytes of the big-endian int length prefix that comes before every frame body.
         */
        private const val HEADER_SIZE = 4
        /**
         * Frames whose header plus body fit in 65536 bytes reuse the per-thread buffers; anything
         * larger gets a fresh allocation.
         */
        private const val BUFFER_SIZE = 65536

        // strings are kept encrypted and decoded on first use
        private val encryptedStrings: Array<String?> = decodeStringTable()
        /**
         * Cache indexed by the same slot as encryptedStrings; entries stay null until
         * decryptString first fills them.
         */
        private val decryptedStrings: Array<String?> = arrayOfNulls(43)

        /**
         * Thread-local, so the reader thread and any coroutine IO threads never share a buffer; a
         * slice taken from it shares its content, though.
         */
        private val receiveBuffer = ThreadLocal.withInitial { createReceiveBuffer() }
        private val sendBuffer = ThreadLocal.withInitial { createSendBuffer() }

        private fun createReceiveBuffer(): ByteBuffer = ByteBuffer.allocate(BUFFER_SIZE)

        private fun createSendBuffer(): ByteBuffer = ByteBuffer.allocate(BUFFER_SIZE)

        // the string table is unpacked from two blobs of length-prefixed segments
        private fun decodeStringTable(): Array<String?> {
            // Holds the 43 entries that decryptString indexes by slot.
            val table = arrayOfNulls<String>(43)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var segmentLength = 8
            var index = -1
            var key = 123
            var lastBlob = false
            // Each pass takes one segment, decodes it into the next table entry, then reads the
            // following segment's length from the char after it; the second blob is processed once
            // with its own key and first length, then the loop ends.
            while (true) {
                index++
                val chars = blob.substring(index, index + segmentLength).toCharArray()
                var position = 0
                do {
                    val mask = when (position % 7) {
                        0 -> 47
                        1 -> 123
                        2 -> 116
                        3 -> 41
                        4 -> 76
                        5 -> 71
                        else -> 56
                    }
                    // Each char is XORed with the blob key combined with a mask that cycles every
                    // 7 positions.
                    chars[position] = (chars[position].code xor (key xor mask)).toChar()
                    position++
                } while (position < chars.size)
                // Interning makes entries equal by reference as well as by value.
                table[count++] = String(chars).intern()
                index += segmentLength
                if (index < blobLength) {
                    segmentLength = blob[index].code
                    continue
                }
                if (lastBlob) break
                blob = ""
                blobLength = blob.length
                segmentLength = 10
                index = -1
                key = 75
                lastBlob = true
            }
            return table
        }

        /**
         * Resolves a slot from selector and salt, decodes that table entry once, and caches it;
         * later calls with the same slot return the cached string without decoding again.
         */
        private fun decryptString(selector: Int, seed: Int, salt: Int): String {
            // Only the low 16 bits are used, and the result must land in 0..42 or the array access
            // fails.
            val slot = (selector xor salt xor 0x584c) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the first encoded char selects a shift value from this fixed
                // 256-entry mapping.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 20; 1 -> 169; 2 -> 28; 3 -> 156; 4 -> 7; 5 -> 183; 6 -> 216; 7 -> 96
                    8 -> 203; 9 -> 245; 10 -> 179; 11 -> 148; 12 -> 81; 13 -> 17; 14 -> 170; 15 -> 144
                    16 -> 196; 17 -> 161; 18 -> 55; 19 -> 248; 20 -> 38; 21 -> 121; 22 -> 120; 23 -> 199
                    24 -> 197; 25 -> 222; 26 -> 40; 27 -> 139; 28 -> 191; 29 -> 9; 30 -> 42; 31 -> 165
                    32 -> 89; 33 -> 111; 34 -> 249; 35 -> 92; 36 -> 150; 37 -> 62; 38 -> 220; 39 -> 71
                    40 -> 155; 41 -> 232; 42 -> 68; 43 -> 101; 44 -> 132; 45 -> 163; 46 -> 76; 47 -> 152
                    48 -> 94; 49 -> 2; 50 -> 210; 51 -> 114; 52 -> 209; 53 -> 182; 54 -> 154; 55 -> 29
                    56 -> 66; 57 -> 160; 58 -> 61; 59 -> 141; 60 -> 90; 61 -> 213; 62 -> 240; 63 -> 65
                    64 -> 78; 65 -> 8; 66 -> 11; 67 -> 83; 68 -> 221; 69 -> 178; 70 -> 224; 71 -> 195
                    72 -> 167; 73 -> 128; 74 -> 168; 75 -> 177; 76 -> 6; 77 -> 143; 78 -> 49; 79 -> 188
                    80 -> 88; 81 -> 236; 82 -> 225; 83 -> 227; 84 -> 118; 85 -> 47; 86 -> 34; 87 -> 113
                    88 -> 145; 89 -> 12; 90 -> 223; 91 -> 36; 92 -> 158; 93 -> 51; 94 -> 72; 95 -> 193
                    96 -> 192; 97 -> 185; 98 -> 99; 99 -> 138; 100 -> 3; 101 -> 181; 102 -> 122; 103 -> 123
                    104 -> 98; 105 -> 166; 106 -> 218; 107 -> 164; 108 -> 146; 109 -> 112; 110 -> 67; 111 -> 0
                    112 -> 135; 113 -> 54; 114 -> 219; 115 -> 37; 116 -> 102; 117 -> 74; 118 -> 246; 119 -> 136
                    120 -> 231; 121 -> 239; 122 -> 137; 123 -> 184; 124 -> 27; 125 -> 14; 126 -> 176; 127 -> 173
                    128 -> 153; 129 -> 69; 130 -> 4; 131 -> 130; 132 -> 19; 133 -> 159; 134 -> 254; 135 -> 215
                    136 -> 93; 137 -> 133; 138 -> 233; 139 -> 134; 140 -> 79; 141 -> 50; 142 -> 226; 143 -> 119
                    144 -> 230; 145 -> 243; 146 -> 241; 147 -> 244; 148 -> 82; 149 -> 140; 150 -> 105; 151 -> 201
                    152 -> 23; 153 -> 45; 154 -> 151; 155 -> 75; 156 -> 229; 157 -> 84; 158 -> 10; 159 -> 46
                    160 -> 70; 161 -> 56; 162 -> 250; 163 -> 125; 164 -> 116; 165 -> 190; 166 -> 77; 167 -> 157
                    168 -> 21; 169 -> 142; 170 -> 109; 171 -> 95; 172 -> 104; 173 -> 58; 174 -> 25; 175 -> 39
                    176 -> 162; 177 -> 147; 178 -> 44; 179 -> 115; 180 -> 126; 181 -> 59; 182 -> 73; 183 -> 202
                    184 -> 189; 185 -> 22; 186 -> 180; 187 -> 108; 188 -> 52; 189 -> 117; 190 -> 1; 191 -> 228
                    192 -> 103; 193 -> 64; 194 -> 251; 195 -> 26; 196 -> 194; 197 -> 186; 198 -> 63; 199 -> 200
                    200 -> 24; 201 -> 171; 202 -> 32; 203 -> 107; 204 -> 149; 205 -> 91; 206 -> 198; 207 -> 255
                    208 -> 33; 209 -> 15; 210 -> 235; 211 -> 237; 212 -> 80; 213 -> 129; 214 -> 5; 215 -> 204
                    216 -> 100; 217 -> 41; 218 -> 175; 219 -> 35; 220 -> 131; 221 -> 187; 222 -> 217; 223 -> 212
                    224 -> 214; 225 -> 110; 226 -> 60; 227 -> 97; 228 -> 238; 229 -> 85; 230 -> 234; 231 -> 124
                    232 -> 172; 233 -> 205; 234 -> 53; 235 -> 48; 236 -> 87; 237 -> 31; 238 -> 16; 239 -> 174
                    240 -> 211; 241 -> 127; 242 -> 13; 243 -> 18; 244 -> 30; 245 -> 86; 246 -> 43; 247 -> 207
                    248 -> 206; 249 -> 253; 250 -> 208; 251 -> 57; 252 -> 106; 253 -> 242; 254 -> 247
                    else -> 252
                }
                val mixed = seed xor salt
                // Two byte keys come from seed XOR salt: the low byte feeds even positions and the
                // second byte feeds odd ones, each reduced by the shift and wrapped into 0..255,
                // for example 10 minus 30 gives -20, then 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                // Even and odd positions keep separate running keys, so each decoded char depends
                // on every earlier char of the same parity.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // The key is rotated right by 3 within a byte and mixed with the decoded
                        // char; a key of 1 becomes 32 before that XOR.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

    /**
     * Writes a 4-byte size then the frame bytes in a single writeAll call; a 100-byte frame goes
     * out as 104 bytes.
     */
    override fun send(frame: Frame) {
        val salt = 81212069997063L.toInt()
        // Rewinding first means the whole frame is sent even if its buffer was read earlier.
        val frameBuffer = frame.buffer().also { it.rewind() }
        val frameBufferRemaining = frameBuffer.remaining()
        val bufferSize = HEADER_SIZE + frameBufferRemaining
        
        Logging.logger().trace { name + decryptString(-1466617266, 1466614760, salt) + frameBufferRemaining + decryptString(-1466617267, -1466611644, salt) }
        
        // A slice of the thread-local buffer starts at position 0 with its own limit, so earlier
        // sends on this thread leave no offset; a 70,000-byte frame needs 70,004 bytes and gets
        // its own buffer.
        val buffer = if (bufferSize > BUFFER_SIZE) ByteBuffer.allocate(bufferSize) else sendBuffer.get().slice().also { it.limit(bufferSize) }
        buffer.putInt(frameBufferRemaining)
        buffer.put(frameBuffer)
        // Rewinding after both puts exposes exactly header plus body, because the limit was set to
        // bufferSize.
        buffer.rewind()

        // On a closed channel the frame is dropped with only a trace message, and no exception is
        // raised.
        if (!channel.isOpen) {
            Logging.logger().trace { name + decryptString(-1466617268, 1466612544, salt) }
            return
        }

        // A false result from writeAll is turned into an IllegalStateException for the caller.
        if (!writeAll(channel, buffer)) throw IllegalStateException(name + decryptString(-1466617277, -1466605663, salt))
    }

    override fun onFrame(lifetime: Lifetime, handler: (Frame) -> Unit) = frameSignal.advise(lifetime, handler)

    override fun onError(lifetime: Lifetime, handler: (Throwable) -> Unit) = errorSignal.advise(lifetime, handler)

    /**
     * Switches to push mode and requires an open channel; only the first call succeeds.
     */
    override fun start() {
        val salt = 54734802413473L.toInt()
        Logging.logger().trace { name + decryptString(-260816927, 260811709, salt) }
        if (!channel.isOpen) {
            error(name + decryptString(-260816928, -260802585, salt) + channel + decryptString(-260816925, 260822839, salt))
        }

        // A daemon thread does not keep the JVM alive, so a blocked read cannot prevent shutdown.
        val thread = Thread { readLoop(this) }.apply {
            name = decryptString(-260816926, -260832749, salt) + channelName
            isDaemon = true
        }
        thread.start()
        // getAndSet returns the previous thread, so a second call finds it non-null and raises an
        // error after its own thread has already started.
        val wasAlreadyStarted = readerThread.getAndSet(thread) != null
        if (wasAlreadyStarted) error(name + decryptString(-260816899, 260826494, salt))
    }

    override suspend fun receive(): Frame? {
        // Pull reads are refused once start has recorded a reader thread, so the two modes never
        // read the same channel.
        require(readerThread.get() == null) { decryptString(846516274, 846520145, 60070259099759L.toInt()) }

        // readFrame blocks on channel reads, so it runs on the IO dispatcher rather than the
        // caller's context.
        return withContext(Dispatchers.IO) { readFrame() }
    }

    /**
     * Returns null for a closed channel or an incomplete header. It throws for a size outside
     * 0..300,000,000 or a body that cannot be fully read.
     */
    private fun readFrame(): Frame? {
        val salt = 80395023609370L.toInt()
        if (!channel.isOpen) {
            Logging.logger().warn(name + decryptString(1825748548, -1825765307, salt))
            return null
        }

        val recBuffer = receiveBuffer.get()
        recBuffer.rewind()
        // The header is read into a 4-byte window at the start of the per-thread buffer.
        val headerBuffer = recBuffer.slice().also { it.limit(HEADER_SIZE) }

        if (!readAll(channel, headerBuffer)) {
            Logging.logger().warn(name + decryptString(1825748549, -1825743123, salt))
            return null
        }

        recBuffer.rewind()
        // getInt reads in ByteBuffer's default big-endian order, which matches putInt in send.
        val frameSize: Int = recBuffer.int
        if (frameSize < 0)
            error(name + decryptString(1825748546, -1825757003, salt) + frameSize)
        // Frames over 300,000,000 bytes are rejected before any allocation, so a corrupt header
        // cannot trigger a huge buffer.
        if (frameSize > 300_000_000)
            error(name + decryptString(1825748547, -1825757640, salt) + frameSize + decryptString(1825748544, -1825761333, salt))

        // if frame fits in the existing buffer, reuse it, otherwise allocate a large one
        val frameBuffer = if (frameSize <= BUFFER_SIZE) recBuffer.also { it.rewind() } else ByteBuffer.allocate(frameSize)
        // The body overwrites the header bytes when the shared buffer is reused; that is fine
        // because frameSize has already been read.
        val frameSlice = frameBuffer.slice().also { it.limit(frameSize) }

        if (!readAll(channel, frameSlice)) {
            error(name + decryptString(1825748558, -1825736205, salt) + frameSize)
        }

        frameBuffer.rewind()
        // A fresh slice of exactly frameSize bytes, starting at 0; for small frames it shares
        // content with the thread-local receive buffer.
        val frameDataBufferSlice = frameBuffer.slice().also { it.limit(frameSize) }
        Logging.logger().trace { name + decryptString(1825748559, 1825761883, salt) + frameSize }

        return Frames.fromBuffer(frameDataBufferSlice)
    }

    /**
     * Runs on the reader thread until the channel closes, a read returns null, or an exception
     * ends the loop; in every case it then tries to close the channel.
     */
    private fun readLoop(handler: FrameChannel) {
        val salt = 119727242169599L.toInt()
        Logging.logger().info(handler.name + decryptString(733811887, 733814930, salt))
        try {
            while (handler.channel.isOpen) {
                val frame: Frame? = handler.readFrame()
                if (frame == null) {
                    Logging.logger().info(handler.name + decryptString(733811886, -733826049, salt))
                    break
                }
                // Handlers run synchronously here, so a slow handler delays reading the next
                // frame.
                handler.frameSignal.fire(frame)
            }
            Logging.logger().info(handler.name + decryptString(733811885, 733824492, salt) + handler.channel.hashCode() + decryptString(733811884, 733836545, salt) + handler.channel.isOpen)
            // The pause happens only on a normal loop exit; an interrupt during it lands in the
            // InterruptedException branch.
            Thread.sleep(500)
        } catch (ignored: ClosedByInterruptException) {
            Logging.logger().info(handler.name + decryptString(733811859, -733832009, salt))
        } catch (e: InterruptedException) {
            Logging.logger().info(handler.name + decryptString(733811858, -733821090, salt))
        } catch (e: ClosedChannelException) {
            Logging.logger().info(handler.name + decryptString(733811857, -733814484, salt))
        } catch (e: NeedsReadException) {
            Logging.logger().info(handler.name + decryptString(733811856, -733806827, salt))
        } catch (th: Throwable) {
            // Exceptions not matched above are logged first, then classified by their message
            // text.
            val message = th.message
            Logging.logger().info(handler.name + decryptString(733811863, -733824498, salt) + message)

            // Errors with no message, or whose message contains the decoded text, are only logged
            // and never reach errorSignal.
            val isKnownError = message != null && !message.contains(decryptString(733811862, -733827974, salt))

            if (isKnownError) {
                // IO exceptions skip the error-level log, but they are still delivered to
                // errorSignal below.
                if (th !is IOException) Logging.logger().error(handler.name + decryptString(733811861, 733834914, salt) + message, th)
                Logging.logger().info(handler.name + decryptString(733811860, 733820592, salt) + message)
                handler.errorSignal.fire(th)
            }
        }
        try {
            Logging.logger().info(handler.name + decryptString(733811867, 733812583, salt) + handler.channel.hashCode() + decryptString(733811866, -733831758, salt) + handler.channel.isOpen + decryptString(733811865, 733813617, salt) + handler.channel.hashCode())
            // Any exception from close is swallowed, so the reader thread always ends quietly.
            handler.channel.close()
        } catch (th: Throwable) {}

    }

    private fun stop() {
        Logging.logger().info(name + decryptString(-1797318245, 1797321234, 66308202774989L.toInt()))
        // Clearing the field before joining lets start run again afterwards, and a second stop
        // finds null and does nothing.
        readerThread.getAndSet(null)?.let { ThreadUtil.gracefullyJoinThread(it) }
    }
}

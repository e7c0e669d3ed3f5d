/*
 * Runs a daemon thread that opens a local IPC endpoint (a Unix domain socket or a Windows named
 * pipe, chosen by OS), accepts clients one after another, and answers their length-prefixed SSH
 * agent messages by calling the given agent connection. start() launches the thread and suspends
 * until the endpoint has opened or failed to open. Terminating the lifetime calls close(), which
 * ends the accept loop. Both ipcKey and agentIpc are lazy, so whichever member touches agentIpc
 * first fixes the key. Log and exception messages come from a companion string table that is
 * decoded on demand and cached.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException

import kotlin.collections.emptyList
import kotlin.concurrent.thread

import kotlinx.coroutines.CompletableDeferred

import org.jetbrains.annotations.TestOnly

/**
 * Accepts SSH agent requests on a local IPC endpoint and forwards them to the given agent connection.
 */
class SshAgentForwarder(val lifetime: Lifetime, private val sshRemoteAgentProxy: SshAgentConnection, private val ipcKeyToReuse: String?) {

    /**
     * Companion properties initialize in declaration order, so chunkMasks, substitution and both
     * string arrays exist before ipcFactory's initializer can call decodeString.
     */
    companion object {
        // Per-position masks used while unpacking the string table
        private val chunkMasks = intArrayOf(96, 7, 126, 54, 26, 85, 117)

        // Substitution table indexed by the first character of an encoded string
        private val substitution = intArrayOf(
            170, 111, 146, 140, 213, 107, 41, 175, 137, 121,
            91, 57, 48, 183, 37, 200, 182, 218, 72, 60,
            130, 75, 22, 49, 96, 67, 54, 4, 64, 206,
            150, 124, 199, 77, 102, 142, 180, 14, 169, 248,
            189, 78, 85, 51, 117, 52, 164, 239, 147, 141,
            27, 129, 70, 12, 253, 219, 95, 46, 7, 47,
            185, 151, 42, 83, 80, 204, 62, 132, 66, 215,
            31, 29, 53, 236, 190, 19, 94, 244, 187, 235,
            138, 28, 179, 68, 13, 56, 2, 255, 229, 203,
            3, 15, 160, 88, 8, 254, 105, 192, 165, 155,
            205, 11, 198, 211, 125, 245, 214, 65, 172, 97,
            162, 5, 196, 227, 250, 45, 148, 226, 90, 159,
            34, 188, 191, 21, 116, 246, 131, 249, 24, 63,
            89, 223, 139, 25, 216, 69, 23, 16, 173, 122,
            237, 128, 50, 118, 6, 73, 0, 243, 251, 9,
            74, 119, 98, 36, 222, 224, 113, 194, 32, 220,
            33, 44, 247, 152, 195, 43, 184, 193, 143, 101,
            209, 232, 71, 167, 252, 145, 86, 234, 177, 10,
            171, 230, 126, 99, 40, 133, 134, 210, 240, 30,
            82, 144, 157, 181, 26, 161, 242, 112, 87, 109,
            174, 212, 92, 39, 225, 108, 149, 84, 58, 110,
            231, 114, 135, 176, 100, 228, 153, 93, 81, 221,
            76, 207, 202, 136, 104, 59, 217, 20, 38, 208,
            61, 1, 35, 120, 127, 178, 79, 233, 103, 201,
            241, 154, 168, 197, 115, 238, 18, 163, 123, 186,
            17, 55, 158, 106, 156, 166
        )

        /**
         * Filled once when the class is initialized; unpackStrings reads chunkMasks, which is
         * declared above it.
         */
        private val encodedStrings: Array<String?> = unpackStrings()
        /**
         * Cache with the same 34 slots as encodedStrings; each slot is filled on the first
         * decodeString call for that index.
         */
        private val decodedStrings = arrayOfNulls<String>(34)

        private val logger = Logger.getInstance(SshAgentForwarder::class.java)

        /**
         * Chosen when the class loads; on an OS that is neither Unix nor Windows the throw fails
         * class initialization, so no instance can be created.
         */
        val ipcFactory: SshAgentIpcFactory = when {
            SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
            SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
            else -> {
                throw IllegalStateException(decodeString(582606150 - 3532, -582606150 + 19765, 20516476181089L.toInt()))
            }
        }

        // Splits two packed segments of length-prefixed chunks into the encoded string table
        private fun unpackStrings(): Array<String?> {
            // Each chunk's length is stored in the one character before it; the first chunk
            // instead takes its length from the starting value of chunkLength. Starting position
            // at -1 lets position++ land on the first character.
            val result = arrayOfNulls<String>(34)
            var count = 0
            var data = ""
            var key = 40
            var chunkLength = 8
            var position = -1
            var lastSegment = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask depends on both the segment key and the character's offset within
                    // the chunk, cycling through the seven chunkMasks.
                    chars[index] = (chars[index].code xor (key xor chunkMasks[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                result[count++] = String(chars).intern()
                position += chunkLength
                if (position < data.length) {
                    // The character just after a chunk gives the next chunk's length, and the
                    // position++ at the top of the loop then skips past it.
                    chunkLength = data[position].code
                    continue
                }
                if (lastSegment) {
                    break
                }
                // After the first segment ends, the same walk runs once over a second segment,
                // using its own first-chunk length and key.
                data = ""
                chunkLength = 16
                position = -1
                key = 1
                lastSegment = true
            }
            return result
        }

        /**
         * The low 16 bits of selector xor key xor a fixed constant pick the table slot, which must
         * fall in 0..33.
         */
        private fun decodeString(selector: Int, seed: Int, key: Int): String {
            val index = (selector xor key xor 0xffff953a.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first encoded character, through the substitution table, sets an offset that
                // is subtracted from both running keys.
                val shift = substitution[chars[0].code and 0xff]
                val mixed = seed xor key
                // For example, a low byte of 10 with a shift of 30 gives -20, which wraps to 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Even and odd positions use separate running keys. After each character
                        // is decoded, its key is rotated right by 3 within 8 bits and xored with
                        // that decoded character. For example, a key of 1 rotates to 32.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }

    /**
     * Reading this forces lazy creation of agentIpc and, with it, the choice of ipcKey.
     */
    val sshAgentIpc : SshAgentIpc
        @TestOnly get() = agentIpc

    init {
        // Errors from close() during termination are logged rather than propagated into the
        // lifetime.
        lifetime.onTermination {
            runCatching {
                close()
            }.getOrLogException(logger)
        }
    }

    /**
     * The requested key is used only when no endpoint with that key exists yet; otherwise, or when
     * no key was requested, a new key is generated.
     */
    val ipcKey : String by lazy {
        if (ipcKeyToReuse != null) {
            // A key whose IPC endpoint still exists is not reused
            if (ipcFactory.exists(ipcKeyToReuse)) {
                ipcFactory.generateKey()
            } else {
                ipcKeyToReuse
            }
        } else {
            ipcFactory.generateKey()
        }
    }

    /**
     * Created by whichever comes first: the forwarding thread, close(), or the test getter.
     */
    private val agentIpc by lazy { ipcFactory.create(ipcKey) }

    /**
     * Created unstarted, and as a daemon so it does not keep the JVM running. Anything thrown out
     * of startForwarding is logged here.
     */
    private val forwardingThread: Thread = thread(start = false, isDaemon = true, name = decodeString(-1095745200 - 62580, -1095876270 + 60302, 95469628873188L.toInt())) {
        try {
            startForwarding()
        }
        catch (ex: Throwable) {
            logger.error(decodeString(1162197690 + 20321, -1162197690 - 27825, 57096132992830L.toInt()), ex)
        }
    }

    /**
     * start() awaits this. It completes normally once the endpoint opens, or exceptionally if
     * opening fails.
     */
    private val agentStarted = CompletableDeferred<Unit>()

    private fun startForwarding() {
        val stringKey = 116337547283640L.toInt()
        try {
            agentIpc.open()
            // Completing only after open() succeeds means start() returns only when clients can
            // connect.
            agentStarted.complete(Unit)
            logger.info(decodeString(231862830 - 22701, -231862830 + 29223, stringKey))
            // Each accepted client is served to end of stream before the next accept, so clients
            // are handled one at a time.
            while (lifetime.isAlive && agentIpc.isOpen) {
                try {
                    agentIpc.accept().use {
                        logger.info(decodeString(231862830 - 22696, 231862830 - 10158, stringKey))
                        try {
                            processAcceptedIPC(it)
                        } catch (ex: ClosedChannelException) {
                            throw ex
                        } catch (ex: Throwable) {
                            logger.error(decodeString(231862830 - 22695, -231862830 + 25332, stringKey), ex)
                        }
                    }
                } catch (ex: ClosedChannelException) {
                    // A closed channel is treated as a normal shutdown: it is logged with the key
                    // and the exception message, and the loop ends.
                    val key = agentIpc.key
                    val message = ex.message
                    logger.info(decodeString(231862830 - 22698, -231862830 - 1688, stringKey) + key +
                                decodeString(231862830 - 22697, 231862830 - 5708, stringKey) + message)
                    break
                }
            }
        }catch (ex: IOException) {
            // If agentStarted already completed, this call has no effect, so a failure after
            // startup only shows up in the log.
            agentStarted.completeExceptionally(ex)
            logger.error(decodeString(231862830 - 22693, -231862830 + 16858, stringKey), ex)
        }catch (ex: Throwable) {
            agentStarted.completeExceptionally(ex)
            logger.error(decodeString(231862830 - 22689, -231862830 + 6500, stringKey), ex)
        } finally {
            // Runs on every exit path. A failed close is logged and cleanup is still attempted;
            // cleanup failures produce only a warning.
            try {
                agentIpc.close()
            } catch (ex: IOException) {
                logger.error(decodeString(231862830 - 22688, 231862830 - 14562, stringKey), ex)
            }
            logger.trace(decodeString(231862830 - 22687, 231862830 - 17596, stringKey) + agentIpc.key)
            try {
                agentIpc.cleanup()
            } catch (ex: Throwable) {
                logger.warn(decodeString(231862830 - 22690, -231862830 + 26019, stringKey) + ex.message)
            }
        }
    }

    fun waitFor(timeoutMs: Long) {
        // Returns silently when the timeout passes; a timeout of 0 waits until the thread ends.
        forwardingThread.join(timeoutMs)
    }

    // Suspends until actually started
    suspend fun start() {
        // Fails with IllegalArgumentException while the forwarding thread is still running.
        require(!forwardingThread.isAlive) { decodeString(852741420 - 47928, 852741420 - 38360, 138464597935312L.toInt()) }
        forwardingThread.start()
        // Resumes once the endpoint is open, or rethrows the exception passed to
        // completeExceptionally.
        agentStarted.await()
    }

    val isAlive: Boolean
        get() = forwardingThread.isAlive

    @Throws(IOException::class)
    fun close() {
        // This is the call made on lifetime termination. It also creates agentIpc if nothing has
        // touched it yet.
        agentIpc.close()
    }

    /**
     * Each frame is a 4-byte big-endian length followed by that many bytes. For example, 00 00 00
     * 05 announces a 5-byte payload. Each frame is parsed from its own buffer, so a handler cannot
     * read into the next frame.
     */
    private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
        val stringKey = 76523547285792L.toInt()
        DataInputStream(streams.inputStream).use { incomingStream ->
            DataOutputStream(streams.outputStream).use { outputStream ->
                try {
                    while (true) {
                        val incomingMessageLength = incomingStream.readInt()
                        logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-114948390 - 15056, 114948390 + 14491, stringKey) + incomingMessageLength)
                        // If the stream ends early, readNBytes returns fewer bytes; parsing then
                        // runs out of data and raises EOFException, which ends the session.
                        val incomingMessageBytes = incomingStream.readNBytes(incomingMessageLength)
                        DataInputStream(ByteArrayInputStream(incomingMessageBytes)).use { incomingMessageStream ->
                            processIncomingMessage(incomingMessageStream, outputStream)
                        }
                    }
                } catch (ex: EOFException) {
                    logger.info(decodeString(-114948390 - 15055, 114948390 + 18115, stringKey)) //Not an error. This is just the end of stream
                } catch (ex: ClosedChannelException) {
                    // Passed on so that startForwarding stops accepting.
                    logger.info(decodeString(-114948390 - 15058, 114948390 + 31279, stringKey))
                    throw ex
                } catch (ex: Throwable) {
                    // Only this client's session ends; its streams are closed by use and the
                    // accept loop continues.
                    logger.error(decodeString(-114948390 - 15057, 114948390 + 34511, stringKey), ex)
                }
            }
        }
    }

    /**
     * The reply is built in memory first so that its total length can be written ahead of it.
     */
    private fun processIncomingMessage(incomingMessageStream: DataInputStream, dataOutputStream: DataOutputStream) {
        val stringKey = 3208646624364L.toInt()
        val messageByte = incomingMessageStream.readByte()
        val messageOutput = ByteArrayOutputStream()

        val outputStream = DataOutputStream(messageOutput)
        when (messageByte) {
            SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
                logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33022, 306048450 + 9520, stringKey))

                // If the remote call fails, the client receives an answer listing zero keys
                // instead of an error.
                val identities = try {
                    sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.requesterProcessInfo))
                }catch (ex: Throwable) {
                    logger.warn(decodeString(-306048450 - 33021, -306048450 - 23576, stringKey), ex)
                    emptyList()
                }
                logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33008, 306048450 + 32740, stringKey))
                // The layout is the answer byte, the key count, then for each key a
                // length-prefixed blob and a length-prefixed comment. One key with a 51-byte blob
                // and an empty comment gives 1+4+4+51+4 = 64 bytes.
                outputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
                outputStream.writeInt(identities.size)
                for (identity in identities) {
                    val (keyBlob, keyComment) = identity
                    outputStream.writeInt(keyBlob.size)
                    outputStream.write(keyBlob)
                    outputStream.writeInt(keyComment.size)
                    outputStream.write(keyComment)
                }
            }
            SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
                logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33007, -306048450 - 24550, stringKey))

                // Fields are read in wire order: key blob, data to sign, then flags taken as an
                // unsigned 32-bit value.
                val keyLength = incomingMessageStream.readInt()
                val keyBytes = incomingMessageStream.readNBytes(keyLength)

                val messageLength = incomingMessageStream.readInt()

                val messageBytes = incomingMessageStream.readNBytes(messageLength)

                val flags = incomingMessageStream.readInt().toUInt()

                // Unlike the identities call, exceptions here are not caught in this method. They
                // reach processAcceptedIPC's general catch, which ends the session without sending
                // a reply.
                val sign = sshRemoteAgentProxy.sign(SignRequestArg(keyBytes, messageBytes, flags, agentIpc.requesterProcessInfo ,null))
                logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33010, -306048450 - 23968, stringKey))

                when (sign) {
                    is SuccessSignRequestResult -> {
                        logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33009, 306048450 + 10398, stringKey))
                        outputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
                        outputStream.writeInt(sign.signature.size)
                        // The signature goes out with a 4-byte length prefix; a failure result
                        // sends only the failure byte.
                        outputStream.write(sign.signature)
                    }
                    is FailureSignRequestResult -> {
                        logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33012, -306048450 - 11673, stringKey))
                        outputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
                    }
                }
            }
            SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
                logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33020, -306048450 - 16152, stringKey))
                // readUTF takes a 2-byte length followed by modified UTF-8. The extension is only
                // logged and always receives a failure reply.
                val extensionType = incomingMessageStream.readUTF()
                logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33019, 306048450 + 25604, stringKey) + extensionType)
                //Not implemented
                outputStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
            }
            else -> {
                // Nothing is written for an unknown type, so the client receives a zero-length
                // reply.
                logger.takeIf { it.isTraceEnabled }?.trace(decodeString(-306048450 - 33011, -306048450 - 31727, stringKey) + messageByte)
            }
        }
        val response = messageOutput.toByteArray()
        dataOutputStream.writeInt(response.size)
        // For example, a failure reply is sent as 00 00 00 01 followed by the single type byte,
        // and an unknown type produces 00 00 00 00.
        dataOutputStream.write(response)
    }
}

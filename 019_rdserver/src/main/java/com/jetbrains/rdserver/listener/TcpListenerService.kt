/*
 * Opens a TCP server socket on the given address, falling back to loopback when none is given, and
 * hands every accepted client to the supplied connection manager. The socket is bound either once
 * on an exact PortNumber or, for a PortDescriptor, through up to five searches for a free port
 * starting from the descriptor's port. A failed bind on Linux also runs a step that looks up the
 * processes holding the port and calls addToFirewall for each one. After binding, a daemon thread
 * runs the accept loop, and two termination actions on the caller's lifetime close the channel and
 * stop that thread. Log texts and the thread name come from a string table that the companion
 * fills once and decodes lazily by index.
 */
package com.jetbrains.rdserver.listener

import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.util.SystemInfo
import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.platform.codeWithMe.session.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.session.connection.Connection
import com.jetbrains.rd.platform.codeWithMe.session.connection.ServerConnection
import com.jetbrains.rd.platform.codeWithMe.session.connection.SocketTransport
import com.jetbrains.rd.platform.codeWithMe.session.connection.incoming.IncomingConnection
import com.jetbrains.rd.platform.codeWithMe.session.connection.settings.ConnectionAuthSettings
import com.jetbrains.rd.platform.codeWithMe.state.SessionState
import com.jetbrains.rd.platform.codeWithMe.util.NetUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.access.handshake.SessionAcceptanceHandler
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.StandardSocketOptions
import java.nio.channels.AsynchronousCloseException
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers

/**
 * Keeps no per-instance state, so every call to listen gets its own channel, accept thread and
 * termination actions.
 */
@Service
class TcpListenerService {
    companion object {
        /**
         * Seven values used in rotation by position within a chunk, each XORed with the caller's
         * key before it is applied to a character.
         */
        private val CHUNK_MASKS = intArrayOf(18, 72, 13, 96, 61, 55, 124)

        /**
         * Holds 256 entries, so indexing with a character's low byte (and 0xff) always stays in
         * range; decode uses the entry to offset its two starting bytes.
         */
        private val SUBSTITUTION = intArrayOf(
            246, 50, 69, 211, 8, 143, 180, 206, 214, 242,
            80, 79, 58, 73, 1, 90, 64, 67, 66, 103,
            216, 187, 28, 204, 30, 91, 124, 163, 207, 75,
            95, 105, 87, 224, 157, 39, 159, 46, 116, 236,
            114, 86, 29, 233, 189, 183, 148, 88, 209, 129,
            2, 195, 182, 60, 126, 44, 253, 249, 65, 162,
            168, 150, 85, 137, 152, 51, 23, 212, 243, 13,
            177, 34, 133, 59, 179, 227, 42, 139, 142, 188,
            68, 119, 70, 178, 72, 198, 128, 15, 251, 108,
            172, 56, 37, 54, 35, 20, 215, 161, 130, 170,
            173, 165, 120, 121, 141, 223, 38, 147, 202, 19,
            110, 101, 185, 0, 41, 52, 248, 217, 210, 10,
            24, 238, 112, 33, 93, 176, 218, 230, 228, 43,
            232, 138, 5, 245, 122, 229, 53, 135, 155, 239,
            98, 76, 235, 186, 191, 123, 9, 107, 109, 160,
            169, 158, 40, 102, 118, 175, 255, 49, 48, 94,
            84, 63, 113, 16, 226, 190, 47, 167, 14, 21,
            7, 111, 154, 193, 241, 96, 12, 115, 31, 254,
            92, 77, 136, 62, 27, 89, 240, 127, 222, 244,
            194, 225, 117, 125, 6, 192, 18, 171, 146, 57,
            231, 99, 78, 219, 145, 213, 26, 4, 221, 131,
            184, 199, 203, 174, 234, 151, 61, 36, 97, 83,
            250, 156, 82, 81, 3, 220, 106, 153, 104, 201,
            197, 140, 252, 11, 25, 237, 22, 74, 32, 45,
            132, 149, 200, 247, 196, 164, 205, 55, 71, 17,
            144, 100, 166, 181, 208, 134
        )

        /**
         * Both arrays use the same index; encodedStrings is filled once by init, and
         * decodedStrings caches each decoded result.
         */
        private val encodedStrings = arrayOfNulls<String>(42)
        private val decodedStrings = arrayOfNulls<String>(42)

        init {
            // Both packed tables are read one after the other into encodedStrings
            val count = unpackStrings("", 8, 52, 0)
            // Starts at count, the first slot the first call left free, so the second table's
            // entries follow the first without overwriting them.
            unpackStrings("", 31, 20, count)
        }

        /**
         * Companion initializers run in textual order, so this is still unset while init runs;
         * nothing reached from init may log.
         */
        private val logger = logger<TcpListenerService>()

        // Reads length-prefixed chunks from the packed data; the first chunk length is given, later ones precede their chunk
        private fun unpackStrings(data: String, firstLength: Int, key: Int, startIndex: Int): Int {
            var index = startIndex
            var chunkLength = firstLength
            var position = -1
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (j in chars.indices) {
                    // j counts within the chunk, so the mask rotation restarts at CHUNK_MASKS[0]
                    // for every chunk.
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                }
                encodedStrings[index++] = String(chars).intern()
                position += chunkLength
                if (position >= data.length) return index
                chunkLength = data[position].code
            }
        }

        // Decodes one entry of the string table on first use and caches it
        private fun decode(id: Int, seed: Int, key: Int): String {
            // The result must fall within 0..41, the size of both tables; any other id, key pair
            // fails on the array access.
            val index = (id xor key xor 0xffffb8fa.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // Reads the first character before the loop changes it, so the offset depends on
                // the stored form, not the decoded one.
                val shift = SUBSTITUTION[chars[0].code and 0xff]
                val mixed = seed xor key
                // The low byte and the second byte of seed xor key seed the even and odd
                // positions, less the offset, modulo 256; for example a byte of 10 with an offset
                // of 20 gives -10 + 256 = 246.
                var even = (mixed and 0xff) - shift
                if (even < 0) even += 256
                var odd = ((mixed and 0xffff) ushr 8) - shift
                if (odd < 0) odd += 256
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor even).toChar()
                        // Rotates the 8-bit value right by 3 and mixes in the decoded character;
                        // for example 1 becomes 32 before the XOR. Each output therefore depends
                        // on all earlier characters at the same parity.
                        even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
                    }
                    else {
                        chars[j] = (chars[j].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }

    /**
     * Returns the address actually used, which is loopback when address is null, paired with the
     * port the socket really bound.
     */
    fun listen(lifetime: Lifetime,
               connectionManager: Checks,
               address: InetAddress? = null,
               port: PortProvider = UdpPortDescriptor,
               autoAcceptConnection: Boolean = false,
               acceptAnySession: Boolean = false,
               sessionTokenProvider: SessionTokenProvider = SessionTokenProvider { null }): Pair<InetAddress, Int> {
        return startListening(lifetime = lifetime, port = port, connectionManager = connectionManager, autoAcceptConnection = autoAcceptConnection, acceptAnySession = acceptAnySession, address = address ?: InetAddress.getLoopbackAddress(), sessionTokenProvider = sessionTokenProvider)
    }

    private fun startListening(lifetime: Lifetime,
                               port: PortProvider,
                               connectionManager: Checks,
                               autoAcceptConnection: Boolean,
                               acceptAnySession: Boolean,
                               address: InetAddress,
                               sessionTokenProvider: SessionTokenProvider): Pair<InetAddress, Int> {
        // toInt keeps only the low 32 bits of the Long; every decode call in this method passes
        // that value.
        val stringKey = 71191415365680L
        // A PortDescriptor goes through the search-and-retry path, while a PortNumber binds
        // exactly once and lets a BindException reach the caller.
        val channel = when (port) {
            is PortDescriptor -> {
                val requestedPort = port.port
                logger.info(decode(1962511110 + 3517, 1962511110 + 8183, stringKey.toInt()) + requestedPort)
                bindWithRetry(address, requestedPort)
            }
            is PortNumber -> {
                logger.info(decode(1962511110 + 3514, -1962511110 - 27744, stringKey.toInt()) + port.portNumber)
                openServerChannel(address, port.portNumber)
            }
        }

        // Read back from the channel because the bound port can differ from the requested one
        // after bindWithRetry moves on, or when port 0 lets the system pick.
        val localIp = channel.localAddress
        val localPort = (localIp as InetSocketAddress).port

        // Closing the channel makes a blocked accept throw AsynchronousCloseException, which ends
        // acceptLoop.
        lifetime.onTermination { closeChannel(channel) }

        logger.info("${decode(1962511110 + 3520, -1962511110 - 5951, stringKey.toInt())}${localIp.hostString}$localPort")

        // A daemon thread does not keep the JVM alive if the lifetime is never terminated.
        val listenerThread = thread(isDaemon = true, name = decode(1962511110 + 3521, -1962511110 - 20887, stringKey.toInt())) {
            acceptLoop(port = localPort, lifetime = lifetime, channel = channel, autoAcceptConnection = autoAcceptConnection, acceptAnySession = acceptAnySession, connectionManager = connectionManager, sessionTokenProvider = sessionTokenProvider)
        }
        // Stops the accept thread as well, in case it is still blocked or running when the
        // lifetime ends.
        lifetime.onTermination { joinThread(listenerThread) }

        // Returns the address argument rather than the channel's local address; only the port is
        // read back.
        return address to localPort
    }

    private fun bindWithRetry(address: InetAddress, startPort: Int): ServerSocketChannel {
        val stringKey = 30221882771600L
        val maxAttempts = 5
        // Each attempt asks NetUtil.findFirstAvailablePort for a port starting from startPort, so
        // a port taken between that check and the bind is met on the next attempt.
        for (attempt in 1..maxAttempts) {
            val currentPort = NetUtil.findFirstAvailablePort(address, startPort)
            logger.info(decode(1802081430 + 23512, -1802081430 - 18028, stringKey.toInt()) + currentPort)
            try {
                return openServerChannel(address, currentPort)
            } catch (e: BindException) {
                logger.info(decode(1802081430 + 23513, -1802081430 - 16402, stringKey.toInt()) + currentPort +
                            decode(1802081430 + 23510, -1802081430 - 8859, stringKey.toInt()) + attempt +
                            decode(1802081430 + 23511, -1802081430 - 15873, stringKey.toInt()) + maxAttempts)
                // The fifth failure rethrows the last BindException; each failure has already run
                // the firewall step inside openServerChannel.
                if (attempt == maxAttempts) throw e
            }
        }
        error(decode(1802081430 + 23500, 1802081430 + 4424, stringKey.toInt()))
    }

    private fun openServerChannel(address: InetAddress, port: Int): ServerSocketChannel {
        val channel = ServerSocketChannel.open()
        // SO_REUSEADDR is set before bind because the option only affects a bind that comes after
        // it.
        channel.setOption(StandardSocketOptions.SO_REUSEADDR, true)
        val socketAddress = InetSocketAddress(address, port)
        try {
            channel.bind(socketAddress)
        } catch (e: BindException) {
            // Closes the unbound channel so a failed attempt does not leave an open channel
            // behind, then rethrows the original exception once the firewall step finishes.
            channel.close()
            // Blocks the binding thread until the firewall step finishes or is cancelled.
            runBlockingCancellable { configureLinuxFirewall(socketAddress) }
            throw e
        }
        return channel
    }

    /**
     * Returns early, with only a log line, when not on Linux, when the port is not positive, when
     * the lookup fails and gives null, or when it finds no process. Otherwise each pid gets its
     * own addToFirewall call.
     */
    private suspend fun configureLinuxFirewall(address: InetSocketAddress) {
        val stringKey = 126830660732198L
        val port = address.port
        if (!SystemInfo.isLinux) {
            logger.info(decode(-276464174, 276464317, stringKey.toInt()))
            return
        }
        if (port <= 0) {
            logger.warn(decode(-276464173, 276486953, stringKey.toInt()) + port)
            return
        }
        val pids = runWithRetry { getPidsForPort(port) }
        if (pids == null) {
            logger.warn(decode(-276464180, 276463873, stringKey.toInt()) + port + decode(-276464179, 276464255, stringKey.toInt()))
            return
        }
        if (pids.isEmpty()) {
            logger.warn(decode(-276464178, 276495323, stringKey.toInt()) + port)
            return
        }
        val pidsList = pids.joinToString()
        logger.info(decode(-276464177, -276473134, stringKey.toInt()) + port + decode(-276464184, 276495090, stringKey.toInt()) + pidsList)

        for (pid in pids) {
            logger.warn("$port${decode(-276464183, 276492271, stringKey.toInt())}$pid${decode(-276464182, -276487407, stringKey.toInt())}")
            // A failure for one pid becomes null and is logged, so the remaining pids are still
            // processed.
            val result = runWithRetry { addToFirewall(pid) }
            if (result == null) {
                logger.warn(decode(-276464181, -276476655, stringKey.toInt()) + pid)
            } else {
                logger.warn("$port${decode(-276464188, 276491211, stringKey.toInt())}$pid${decode(-276464187, 276486969, stringKey.toInt())}$result")
            }
        }
    }

    /**
     * Calls action once. Cancellation and ControlFlowException are rethrown so coroutine
     * cancellation and platform control flow keep working; any other throwable is logged and
     * turned into null, the same value as a null result.
     */
    private suspend fun <T> runWithRetry(action: suspend () -> T?): T? = try {
        action()
    }
    catch (e: CancellationException) {
        throw e
    }
    catch (e: Throwable) {
        if (e is ControlFlowException) throw e
        logger.warn(e)
        null
    }

    private fun acceptLoop(port: Int, lifetime: Lifetime, channel: ServerSocketChannel, autoAcceptConnection: Boolean, acceptAnySession: Boolean, connectionManager: Checks, sessionTokenProvider: SessionTokenProvider) {
        val stringKey = 29533082591488L
        logger.info(decode(-887474970 - 6914, 887474970 - 10517, stringKey.toInt()) + port)
        // Checked again after each accepted client or logged error; accept itself blocks until a
        // client arrives or the channel is closed.
        while (lifetime.isAlive && channel.isOpen) {
            try {
                val client = channel.accept()
                // Disables Nagle's algorithm so small protocol messages are sent without waiting
                // to be coalesced.
                client.socket().tcpNoDelay = true

                // Ends with the remote address, which includes the client port, so concurrent
                // clients from one host get different ids.
                val sessionId = decode(-887474970 - 6913, -887474970 + 7516, stringKey.toInt()) + client.remoteAddress
                logger.info(decode(-887474970 - 6924, -887474970 + 6374, stringKey.toInt()) + client.remoteAddress +
                            decode(-887474970 - 6923, 887474970 + 7636, stringKey.toInt()) + sessionId)

                val transportType = TransportType.DirectTcp
                // The connection is not built here; the factory runs later with the connection's
                // own lifetime and definition.
                val incomingConnection = IncomingConnection(sessionId, transportType) { connectionLifetime, definition ->
                    createConnection(sessionId, client, acceptAnySession, connectionManager, connectionLifetime, definition)
                }
                if (autoAcceptConnection) {
                    logger.info(decode(-887474970 - 6926, -887474970 + 10057, stringKey.toInt()))
                }
                if (acceptAnySession) {
                    logger.info(decode(-887474970 - 6925, 887474970 - 6667, stringKey.toInt()))
                }
                // The accept decision runs on the IO dispatcher under the listener lifetime, so
                // this thread goes straight back to accept.
                lifetime.launch(Dispatchers.IO) {
                    connectionManager.acceptIncomingConnection(lifetime, transportType, sessionId, sessionTokenProvider, autoAcceptConnection, incomingConnection)
                }
            }
            catch (e: InterruptedException) {
                break
            }
            catch (e: AsynchronousCloseException) {
                break
            }
            catch (t: Throwable) {
                logger.warn(decode(-887474970 - 6920, 887474970 - 17402, stringKey.toInt()) + port +
                            decode(-887474970 - 6919, -887474970 + 2442, stringKey.toInt()) + t.message, t)
            }
        }
        logger.info(decode(-887474970 - 6922, -887474970 + 16181, stringKey.toInt()) + port + decode(-887474970 - 6921, 887474970 + 3639, stringKey.toInt()))
    }

    private fun closeChannel(channel: ServerSocketChannel) {
        channel.close()
    }

    private fun joinThread(thread: Thread) {
        val stringKey = 42608619362476L
        // The interrupt closes the interruptible channel and unblocks accept. The join waits at
        // most 500 ms, so termination is not held up by a stuck thread, and a warning is logged if
        // it is still alive.
        thread.interrupt()
        thread.join(500)
        if (thread.isAlive) logger.warn(decode(1751163006, -1751161274, stringKey.toInt()))
    }

    private fun getSessionState(connectionManager: Checks): SessionState {
        // An unchecked cast that throws ClassCastException if the current value is not a
        // SessionState.
        return connectionManager.sessionState.value as SessionState
    }

    private fun isAccepted(connectionManager: Checks, sessionId: String): Boolean = connectionManager.isSessionAccepted(sessionId)

    /**
     * The transport takes the definition and the client channel. The acceptance handler gets
     * acceptAnySession and a check that asks connectionManager about each session id when it is
     * called. The auth settings read the session state through a lambda, so they see the current
     * value rather than a snapshot.
     */
    private fun createConnection(sessionId: String, channel: SocketChannel, acceptAnySession: Boolean, connectionManager: Checks, lifetime: Lifetime, definition: LifetimeDefinition): Connection {
        val rdTransport = SocketTransport(definition, sessionId, channel)
        val challengeHandler = SessionAcceptanceHandler(acceptAnySession) { isAccepted(connectionManager, it) }
        val sessionManager = ConnectionAuthSettings(true, challengeHandler, { getSessionState(connectionManager) })
        return ServerConnection(lifetime, definition, sessionId, sessionManager, true, rdTransport)
    }
}

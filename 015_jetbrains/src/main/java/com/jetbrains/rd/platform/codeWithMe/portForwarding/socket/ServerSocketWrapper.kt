/*
 * Listens on a local TCP port for one forwarded port and relays every accepted client connection
 * through an RdConnection model object. start() binds the server socket and then starts a daemon
 * accept thread. changeListeningSocket() replaces both with a socket bound to another port. Each
 * accepted socket goes to monitorOneConnection, which links the RdConnection signals to socket
 * writes and half-closes, and starts a reader thread once the remote side signals ready. The
 * wrapper's lifetime bounds all of this: ending it closes the server socket, and each connection
 * runs under a nested lifetime. Log texts and registry keys come from decrypt, which decodes
 * strings from a companion table and caches them.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.PortStrategy
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.codeWithMe.model.RdSocketAddress
import com.jetbrains.codeWithMe.model.ReflectionCache
import com.jetbrains.codeWithMe.model.SocketState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.scheduler
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.toRdSocketAddress
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.toSocketAddress
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.valueOrThrow
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Holds one live ServerSocket and one accept thread at a time. _serverSocket and _trafficThread
 * stay null until start() or changeListeningSocket() sets them, so reading serverSocket or
 * trafficThread before that throws IllegalStateException.
 */
class ServerSocketWrapper(
    private val lifetime: Lifetime,
    val rdPort: RdForwardedPort,
    uniqueId: String,
) {
    /**
     * Keeps at most the first 7 characters of uniqueId (all of it if shorter). This suffix goes
     * into both counter names so that counters from different wrappers can be told apart.
     */
    private val name = uniqueId.take(7)
    private val meter = TelemetryManager.getMeter(RDCT)
    /**
     * Counts bytes read from accepted client sockets and fired to the remote side by the reader
     * thread in monitorOneConnection.
     */
    private val sentBytesCounter = meter.counterBuilder("${decrypt(-1779188803, 1779196816, 9099256520810L.toInt())}$name").setUnit(decrypt(-1779188806, 1779183352, 9099256520810L.toInt())).build()
    /**
     * Counts bytes that arrive on toServerSocket and are written to the client socket. The count
     * is added before the write, so bytes from a failed write are still counted.
     */
    private val receivedBytesCounter = meter.counterBuilder("${decrypt(-1779188805, -1779193985, 9099256520810L.toInt())}$name").setUnit(decrypt(-1779188808, 1779176464, 9099256520810L.toInt())).build()

    /**
     * Must run after the counters are built. Only the termination action is registered here; the
     * server socket itself is created later, in start().
     */
    init {
        // Closing the server socket makes a blocked accept() throw SocketException, which ends the
        // accept loop in createListeningThread. If start() never ran, the serverSocket getter
        // throws IllegalStateException; the catch below takes it and only logs a warning.
        lifetime.onTermination {
            val key = 67154909786283L.toInt()
            logger.debug { decrypt(-1198871707, -1198862960, key) }
            try {
                if (!serverSocket.isClosed)
                    serverSocket.close()
            } catch (e: Throwable) {
                logger.warn(e)
            }
        }
    }

    /**
     * Read from the Registry on every access, so a changed value applies to the next socket that
     * is created. A value of 0 or less leaves accept() with no timeout.
     */
    private val acceptTimeout: Int
        get() = Registry.intValue(decrypt(-191415332, -191405674, 126263257161743L.toInt()))

    private var _serverSocket: ServerSocket? = null
    /**
     * Always returns the current socket. After changeListeningSocket, this is the new socket, not
     * the one bound in start().
     */
    private val serverSocket get() = _serverSocket ?: throw IllegalStateException(decrypt(-1769925678, 1769906915, 27095178758159L.toInt()))

    private var _trafficThread: Thread? = null
    private val trafficThread get() = _trafficThread ?: throw IllegalStateException(decrypt(1181925155, 1181920222, 119585956357373L.toInt()))

    /**
     * Binds to rdPort.desiredSocketAddress, or to a fixed host with rdPort.portNumber when no
     * address is set, and publishes LISTENING in rdPortState. When the port is busy, PortStrategy
     * decides: ERROR_WHEN_BUSY passes the IOException to the caller, and REASSIGN_WHEN_BUSY binds
     * the same interface with port 0. For example, if port 8080 is taken and the OS hands out
     * 54321, the state reports host:54321, not 8080.
     */
    private fun createListeningSocket(): ServerSocket {
        val key = 9826311130006L.toInt()
        val portStrategy = rdPort.portStrategy
        val desiredSocketAddress = rdPort.desiredSocketAddress ?: RdSocketAddress(decrypt(-574058420, -574062436, key), rdPort.portNumber)

        val address = desiredSocketAddress

        return ServerSocket().also { s ->
            s.reuseAddress = true
            // A positive timeout makes accept() return now and then with SocketTimeoutException.
            // The accept loop can then check lifetime.isAlive again even when no client connects.
            if (acceptTimeout > 0) {
                s.soTimeout = acceptTimeout
            }
            try {
                // 1000 is the backlog: how many pending connections may queue before accept()
                // takes them.
                s.bind(address.toSocketAddress(), 1000)
                rdPort.rdPortState.set(RdPortState(SocketState.LISTENING, address, null))
            } catch (e: IOException) {
                when (portStrategy) {
                    PortStrategy.ERROR_WHEN_BUSY -> throw e
                    PortStrategy.REASSIGN_WHEN_BUSY -> {
                        val inetAddress = address.toSocketAddress().address
                        // Port 0 lets the OS choose a free port on the same interface. The real
                        // port is then read back from localSocketAddress.
                        s.bind(InetSocketAddress(inetAddress, 0), 1000)
                        rdPort.rdPortState.set(RdPortState(SocketState.LISTENING, RdSocketAddress(inetAddress.hostAddress, (s.localSocketAddress as InetSocketAddress).port), null))
                    }
                }
            }
        }
    }

    /**
     * Runs on the accept thread for each accepted client socket, so it only wires handlers and
     * creates a thread; the blocking reads happen in that thread. Data flows in both directions:
     * bytes from toServerSocket are written to this socket, and bytes read from it are fired on
     * toDestinationSocket. Half-close signals pass both ways until both directions are shut down,
     * and then the nested lifetime ends.
     */
    private fun Socket.monitorOneConnection() {
        val key = 38381034056192L.toInt()
        val portNumber = rdPort.portNumber
        // The random id tags log lines and the thread name, and becomes the RdConnection's id.
        val connectionId = UUID.randomUUID().toString()
        logger.debug { "${decrypt(1206317510, 1206288967, key)}${this.port}${decrypt(1206317511, 1206306515, key)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(1206317511, 1206306515, key)}${portNumber}${decrypt(1206317504, 1206311192, key)}$connectionId" }

        // Bounds each blocking read. A read that waits longer throws SocketTimeoutException, and
        // that ends the reader loop; reads are not retried, unlike accept().
        if (clientConnectionTimeout > 0) {
            soTimeout = clientConnectionTimeout
        }

        // Each connection gets its own scheduler tied to the wrapper lifetime, and it is assigned
        // to rdConnection below.
        val scheduler = SingleThreadScheduler(lifetime, "${decrypt(1206317505, 1206302860, key)}${portNumber}")
        // The nested lifetime ends when the wrapper lifetime ends or when a handler below calls
        // terminate(). Ending it removes the advise handlers and runs the close and cleanup in
        // onTermination.
        val rdConnectionLifetimeDef = lifetime.createNested()
        val rdConnectionLifetime = rdConnectionLifetimeDef.lifetime

        val rdConnection = RdConnection(connectionId, this.port)
        rdConnection.scheduler = scheduler

        // Writes each chunk from the remote side straight to the client socket. A failed write
        // ends the whole connection and does not only drop the chunk.
        rdConnection.toServerSocket.advise(rdConnectionLifetime){
            val adviseKey = 118766515362996L.toInt()
            logger.trace {"${decrypt(2079704957, 2079700006, adviseKey)}${it.counter}${decrypt(2079704958, -2079708134, adviseKey)}${it.bytes.size}${decrypt(2079704952, 2079703402, adviseKey)}$connectionId"}
            try {
                receivedBytesCounter.add(it.bytes.size.toLong())
                getOutputStream().write(it.bytes)
            } catch (e: IOException) {
                logger.warn("${decrypt(2079704959, -2079717119, adviseKey)}$connectionId")
                rdConnectionLifetimeDef.terminate()
            }
        }
        // When the remote destination's input is shut down, only our output is shut down (a
        // half-close). The connection ends only if our input is also shut down or the socket is
        // closed, meaning neither direction is left.
        rdConnection.destinationSocketInputShutdown.advise(rdConnectionLifetime) {
            val shutdownKey = 13337583996042L.toInt()
            logger.debug { "${decrypt(1710528383, -1710535152, shutdownKey)}$portNumber${decrypt(1710528326, 1710526804, shutdownKey)}$connectionId" }
            try {
                this.shutdownOutput()
                if (this.isInputShutdown || this.isClosed) {
                    logger.debug { "${decrypt(1710528380, -1710546093, shutdownKey)}$portNumber${decrypt(1710528326, 1710526804, shutdownKey)}$connectionId" }
                    rdConnectionLifetimeDef.terminate()
                }
            } catch (e: Throwable) {
                logger.warn("${decrypt(1710528381, 1710554710, shutdownKey)}$portNumber${decrypt(1710528326, 1710526804, shutdownKey)}$connectionId", e)
            }
        }
        // Mirror of the handler above. A remote output shutdown shuts down our input, which makes
        // the reader thread's read return -1 or fail, and the connection ends once output is also
        // shut down or the socket is closed.
        rdConnection.destinationSocketOutputShutdown.advise(rdConnectionLifetime) {
            val shutdownKey = 32042531923591L.toInt()
            logger.debug { "${decrypt(2075917687, 2075903951, shutdownKey)}$portNumber${decrypt(2075917643, 2075917145, shutdownKey)}$connectionId" }
            try {
                this.shutdownInput()
                if (this.isOutputShutdown || this.isClosed) {
                    logger.debug { "${decrypt(2075917686, 2075904392, shutdownKey)}$portNumber${decrypt(2075917643, 2075917145, shutdownKey)}$connectionId" }
                    rdConnectionLifetimeDef.terminate()
                }
            } catch (e: Throwable) {
                logger.warn("${decrypt(2075917685, -2075895413, shutdownKey)}$portNumber${decrypt(2075917643, 2075917145, shutdownKey)}$connectionId", e)
            }
        }

        // Closing the socket here also unblocks the reader thread: its pending read throws an
        // IOException, and the loop breaks.
        rdConnectionLifetime.onTermination {
            val terminationKey = 92294217031226L.toInt()
            logger.debug { "${decrypt(-335215159, -335216451, terminationKey)}${this.port}${decrypt(-335215107, -335203607, terminationKey)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(-335215107, -335203607, terminationKey)}${portNumber}${decrypt(-335215114, -335215644, terminationKey)}$connectionId" }
            try {
                logger.debug { "${decrypt(-335215162, -335207207, terminationKey)}$connectionId" }
                if (!this.isClosed) {
                    logger.trace {"${decrypt(-335215161, 335204526, terminationKey)}$connectionId"}
                    this.close()
                }
            } catch (e: Throwable) {
                logger.error(e)
            }

            // Removal runs later on the application thread, as the add at the end of this method
            // does. The connections list is only changed there.
            application.invokeLater {
                rdPort.connections.remove(rdConnection)
            }
        }

        val myThreadName = "${decrypt(1206317506, 1206309939, key)}$connectionId"
        // Created but not started. It only starts when rdConnection.ready fires, so no client
        // bytes are fired before the remote side is ready.
        val myThread = thread(isDaemon = true, start = false, name = myThreadName) {
            val readKey = 8094760236333L.toInt()
            logger.debug("${decrypt(-1253134637, -1253137567, readKey)}$myThreadName${decrypt(-1253134638, -1253127195, readKey)}")
            var numberOfReads = 0
            // Stops once the connection lifetime ends, or on any break below.
            while (rdConnectionLifetime.isAlive) {
                try {
                    //Read part
                    logger.trace { "${decrypt(-1253134635, -1253134078, readKey)}$connectionId" }
                    // A fresh buffer on each pass is needed because a full buffer is fired as it
                    // is. Reusing it would overwrite data that was already passed on.
                    val buf = ByteArray(4096)
                    val bytesRead = this.getInputStream().read(buf)

                    //process part
                    when (bytesRead) {
                        -1 -> {
                            // -1 means end of stream: the client has closed its sending side.
                            logger.debug { "${decrypt(-1253134636, 1253116677, readKey)}$connectionId" }
                            break
                        }
                        // A blocking read into a non-empty buffer waits for at least one byte, so
                        // 0 is not expected here; it is logged as an error and ends the loop.
                        0 -> {
                            logger.error("${decrypt(-1253134633, 1253118488, readKey)}$connectionId")
                            break
                        }
                    }

                    // A short read is copied into an array of exactly bytesRead bytes, so only
                    // real data is fired. For example, 100 bytes read gives a 100-byte array,
                    // while a full 4096-byte read sends buf itself.
                    val byteArray = if (bytesRead < buf.size) {
                        ByteArray(bytesRead).also { copy ->
                            // Copies the bytes read through a method resolved at runtime
                            val arguments = ReflectionCache.packArguments(buf, 0, copy, 0, bytesRead)
                            val method = ReflectionCache.getMethod(-661969710752753110L, 8094760236333L)
                            try {
                                method.invoke(null, *arguments)
                            } catch (e: InvocationTargetException) {
                                // Unwrapping rethrows the copy's own exception, so the catch
                                // blocks below see it and not the reflection wrapper.
                                throw e.targetException
                            }
                        }
                    } else {
                        buf
                    }

                    sentBytesCounter.add(byteArray.size.toLong())
                    logger.trace { "${decrypt(-1253134634, -1253117892, readKey)}$numberOfReads${decrypt(-1253134647, 1253128403, readKey)}${byteArray.size}${decrypt(-1253134623, -1253136141, readKey)}$connectionId" }

                    //fire traffic
                    val bytesRd = DebugTrafficInfo(numberOfReads++, byteArray)
                    // numberOfReads starts at 0 and is incremented after use, so the first chunk
                    // carries counter 0 and each later chunk is one higher.
                    rdConnection.toDestinationSocket.fire(bytesRd)

                } catch (se: SocketTimeoutException) {
                    // An idle client that passes clientConnectionTimeout ends the reader. What
                    // follows is the same input-shutdown path as end of stream.
                    logger.debug { "${decrypt(-1253134648, 1253137608, readKey)}${this.soTimeout}${decrypt(-1253134645, -1253114422, readKey)}$connectionId" }
                    break
                } catch (e: IOException) {
                    // Also covers the SocketException thrown when termination closes the socket
                    // while a read is blocked.
                    logger.warn("${decrypt(-1253134643, 1253122265, readKey)}${e.javaClass}${decrypt(-1253134644, 1253135082, readKey)}${e.message ?: decrypt(-1253134646, -1253134093, readKey)}${decrypt(-1253134641, -1253131409, readKey)}$connectionId")
                    break
                } catch (e: Throwable) {
                    logger.error("${decrypt(-1253134642, 1253133107, readKey)}$connectionId", e)
                    break
                }
            }

            logger.debug { "${decrypt(-1253134655, 1253134302, readKey)}$connectionId" }
            // Always tells the remote side that no more input will come. Output shutdown is only
            // signaled as well when the socket is already closed.
            rdConnection.acceptedConnectionSocketInputShutdown.fire(Unit)
            if (this.isClosed) {
                logger.debug { "${decrypt(-1253134656, 1253135322, readKey)}$connectionId" }
                rdConnection.acceptedConnectionSocketOutputShutdown.fire(Unit)
            }
            logger.debug("${decrypt(-1253134653, 1253116494, readKey)}$myThreadName${decrypt(-1253134654, 1253123010, readKey)}")
        }
        // Starting the reader is the only effect of ready. Everything before it is wiring that
        // must exist before the first byte is read.
        rdConnection.ready.advise(rdConnectionLifetime) {
            val readyKey = 52938582502030L.toInt()
            logger.debug { "${decrypt(-1184370330, 1184393894, readyKey)}$connectionId" }
            myThread.start()
        }

        logger.debug { "${decrypt(1206317507, -1206295887, key)}${this.port}${decrypt(1206317511, 1206306515, key)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(1206317511, 1206306515, key)}${portNumber}${decrypt(1206317516, 1206319070, key)}$connectionId" }
        // ModalityState.any() lets the add run even while a modal dialog is open.
        application.invokeLater({
            rdPort.connections.add(rdConnection)
        }, ModalityState.any())
    }

    /**
     * Read once per accepted connection in monitorOneConnection. A value of 0 or less leaves
     * client reads with no timeout.
     */
    private val clientConnectionTimeout: Int
        get() = Registry.intValue(decrypt(-848897276, -848889428, 103808510623960L.toInt()))

    /**
     * Builds the accept loop for the given socket; it is not started here. A timeout just retries
     * accept(). SocketException, which also results from closing the socket, ends the loop with a
     * warning. Any other Throwable ends it with an error. On the way out the socket is closed if
     * it is still open.
     */
    private fun createListeningThread(socket: ServerSocket): Thread {
        val key = 76783815153646L.toInt()
        val portNumber = rdPort.portNumber
        return thread(isDaemon = true, start = false, name = "${decrypt(-1610183645, -1610155168, key)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(-1610183639, -1610171587, key)}${portNumber}") {
            val acceptKey = 75840868577992L.toInt()
            logger.info("${decrypt(336046369, 336036873, acceptKey)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(336046351, 336043547, acceptKey)}${portNumber}")

            while (lifetime.isAlive) {
                try {
                    val clientSocket = socket.accept()
                    // The lifetime may end while accept() blocks. A client accepted after that is
                    // closed at once and not relayed.
                    if (lifetime.isAlive) {
                        logger.trace { "${decrypt(336046370, -336046672, acceptKey)}${clientSocket.port}${decrypt(336046351, 336043547, acceptKey)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(336046351, 336043547, acceptKey)}${portNumber}" }
                        clientSocket.monitorOneConnection()
                    } else {
                        logger.trace { decrypt(336046371, 336044853, acceptKey) }
                        clientSocket.close()
                    }
                } catch (e: SocketTimeoutException) {
                    //nothing here: accept() is simply tried again
                } catch (e: SocketException) {
                    logger.warn(decrypt(336046428, -336066236, acceptKey), e)
                    break
                } catch (e: Throwable) {
                    logger.error(e)
                    break
                }
            }

            // Closes the socket when the loop stopped through an error rather than through a close
            // from outside.
            try {
                if (!socket.isClosed)
                    socket.close()
            } catch (e: Throwable) {
                logger.warn(e)
            }

            logger.info("${decrypt(336046429, -336062779, acceptKey)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(336046351, 336043547, acceptKey)}${portNumber}")
        }
    }

    /**
     * The order matters: _serverSocket must be set before createListeningThread, because the
     * serverSocket getter throws while it is null. The thread is started last, after the state is
     * logged. A bind failure from createListeningSocket propagates before any field is set.
     */
    fun start() {
        val key = 92020174347560L.toInt()
        _serverSocket = createListeningSocket()
        _trafficThread = createListeningThread(serverSocket)
        logger.info("${decrypt(500008695, 500009080, key)}${readable(rdPort.rdPortState.valueOrThrow)}${decrypt(500008688, -500013334, key)}${rdPort.portNumber}")
        trafficThread.start()
    }

    /**
     * The new socket is bound first, so a failed bind throws while the old socket and thread are
     * still untouched. Closing the old socket makes its accept loop exit through SocketException.
     * Connections already accepted keep running under their own lifetimes.
     */
    fun changeListeningSocket(newPort: Int) {
        val newSocket = createNewSocket(newPort)
        val newTrafficThread = createListeningThread(newSocket)
        serverSocket.close()
        _serverSocket = newSocket
        _trafficThread = newTrafficThread

        // The state is set later on the application thread and reads serverSocket when it runs, so
        // it reports the socket that is current at that moment.
        application.invokeLater({
            rdPort.rdPortState.set(RdPortState(
                SocketState.LISTENING,
                (serverSocket.localSocketAddress as InetSocketAddress).toRdSocketAddress(),
                null
            ))
        }, ModalityState.any())

        // Starts the thread built for newSocket; the old thread ends by itself after its socket is
        // closed.
        trafficThread.start()
    }

    /**
     * Uses the same socket options as createListeningSocket. The host comes from the address in
     * the current port state, or from a fixed host when there is none. No PortStrategy applies
     * here: a busy port throws to the caller.
     */
    private fun createNewSocket(port: Int): ServerSocket {
        val key = 132104144639854L.toInt()
        return ServerSocket().also { s ->
            s.reuseAddress = true
            if (acceptTimeout > 0) {
                s.soTimeout = acceptTimeout
            }

            val inetAddress = rdPort.rdPortState.valueOrNull?.socketAddress?.toSocketAddress()?.address ?: Inet4Address.getByName(decrypt(-459469641, 459459503, key))
            s.bind(InetSocketAddress(inetAddress, port), 1000)
        }
    }

    /**
     * Shared by every instance: the string table, its decode cache and the logger.
     */
    companion object {
        /**
         * Filled once, when the companion is initialized.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Filled lazily by decrypt, one slot at a time, on first use.
         */
        private val decryptedStrings = arrayOfNulls<String>(67)
        val logger = Logger.getInstance(ServerSocketWrapper::class.java)

        // Splits the packed blobs into length-prefixed chunks and unmasks each chunk.
        private fun unpackStrings(): Array<String?> {
            // Holds 67 slots, the same size as decryptedStrings, and each chunk fills the next
            // slot.
            val strings = arrayOfNulls<String>(67)
            var count = 0
            var packed = ""
            var packedLength = packed.length
            var chunkLength = 8
            var mask = 90
            var position = -1
            var lastBlob = false
            // Walks the packed text chunk by chunk. The character right after a chunk gives the
            // next chunk's length. When one blob runs out, the second blob is loaded with its own
            // first length and mask, and lastBlob stops the loop after it.
            while (true) {
                position++
                val chars = packed.substring(position, position + chunkLength).toCharArray()
                for (index in chars.indices) {
                    // Each character is XORed with the blob mask combined with a salt that repeats
                    // every 7 positions.
                    val salt = when (index % 7) {
                        0 -> 40
                        1 -> 106
                        2 -> 83
                        3 -> 71
                        4 -> 25
                        5 -> 36
                        else -> 71
                    }
                    chars[index] = (chars[index].code xor (mask xor salt)).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < packedLength) {
                    chunkLength = packed[position].code
                    continue
                }
                if (lastBlob) break
                packed = ""
                packedLength = packed.length
                chunkLength = 23
                position = -1
                mask = 127
                lastBlob = true
            }
            return strings
        }

        // Decodes the string in the slot selected by id and key, caching the result.
        private fun decrypt(id: Int, seed: Int, key: Int): String {
            // The slot is the low 16 bits of id xor key xor 0x5bd4, so a call only works when this
            // lands inside the 67-entry table.
            val slot = (id xor key xor 0x5bd4) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the first stored character selects an offset from a fixed
                // 256-entry table.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 146
                    1 -> 16
                    2 -> 164
                    3 -> 11
                    4 -> 160
                    5 -> 12
                    6 -> 216
                    7 -> 32
                    8 -> 168
                    9 -> 106
                    10 -> 182
                    11 -> 227
                    12 -> 132
                    13 -> 46
                    14 -> 100
                    15 -> 24
                    16 -> 82
                    17 -> 156
                    18 -> 221
                    19 -> 113
                    20 -> 194
                    21 -> 87
                    22 -> 234
                    23 -> 71
                    24 -> 37
                    25 -> 165
                    26 -> 173
                    27 -> 137
                    28 -> 141
                    29 -> 162
                    30 -> 18
                    31 -> 90
                    32 -> 49
                    33 -> 145
                    34 -> 58
                    35 -> 108
                    36 -> 41
                    37 -> 172
                    38 -> 238
                    39 -> 152
                    40 -> 85
                    41 -> 133
                    42 -> 176
                    43 -> 190
                    44 -> 183
                    45 -> 157
                    46 -> 13
                    47 -> 64
                    48 -> 7
                    49 -> 178
                    50 -> 191
                    51 -> 29
                    52 -> 219
                    53 -> 175
                    54 -> 52
                    55 -> 68
                    56 -> 34
                    57 -> 97
                    58 -> 118
                    59 -> 45
                    60 -> 144
                    61 -> 2
                    62 -> 60
                    63 -> 211
                    64 -> 214
                    65 -> 119
                    66 -> 21
                    67 -> 26
                    68 -> 140
                    69 -> 8
                    70 -> 129
                    71 -> 148
                    72 -> 196
                    73 -> 53
                    74 -> 42
                    75 -> 206
                    76 -> 224
                    77 -> 89
                    78 -> 186
                    79 -> 93
                    80 -> 161
                    81 -> 233
                    82 -> 14
                    83 -> 66
                    84 -> 208
                    85 -> 128
                    86 -> 239
                    87 -> 43
                    88 -> 200
                    89 -> 15
                    90 -> 48
                    91 -> 250
                    92 -> 220
                    93 -> 20
                    94 -> 231
                    95 -> 30
                    96 -> 117
                    97 -> 103
                    98 -> 242
                    99 -> 76
                    100 -> 105
                    101 -> 209
                    102 -> 23
                    103 -> 121
                    104 -> 136
                    105 -> 57
                    106 -> 120
                    107 -> 122
                    108 -> 107
                    109 -> 237
                    110 -> 80
                    111 -> 177
                    112 -> 95
                    113 -> 111
                    114 -> 96
                    115 -> 123
                    116 -> 124
                    117 -> 125
                    118 -> 70
                    119 -> 67
                    120 -> 181
                    121 -> 98
                    122 -> 255
                    123 -> 188
                    124 -> 154
                    125 -> 28
                    126 -> 198
                    127 -> 197
                    128 -> 248
                    129 -> 222
                    130 -> 147
                    131 -> 131
                    132 -> 203
                    133 -> 31
                    134 -> 199
                    135 -> 104
                    136 -> 83
                    137 -> 59
                    138 -> 151
                    139 -> 1
                    140 -> 55
                    141 -> 114
                    142 -> 25
                    143 -> 253
                    144 -> 56
                    145 -> 39
                    146 -> 252
                    147 -> 139
                    148 -> 193
                    149 -> 130
                    150 -> 44
                    151 -> 138
                    152 -> 246
                    153 -> 79
                    154 -> 153
                    155 -> 174
                    156 -> 243
                    157 -> 245
                    158 -> 235
                    159 -> 62
                    160 -> 149
                    161 -> 185
                    162 -> 54
                    163 -> 230
                    164 -> 110
                    165 -> 126
                    166 -> 74
                    167 -> 19
                    168 -> 244
                    169 -> 92
                    170 -> 17
                    171 -> 33
                    172 -> 72
                    173 -> 36
                    174 -> 51
                    175 -> 155
                    176 -> 35
                    177 -> 102
                    178 -> 10
                    179 -> 170
                    180 -> 143
                    181 -> 247
                    182 -> 223
                    183 -> 77
                    184 -> 166
                    185 -> 38
                    186 -> 167
                    187 -> 210
                    188 -> 134
                    189 -> 73
                    190 -> 135
                    191 -> 195
                    192 -> 205
                    193 -> 241
                    194 -> 61
                    195 -> 109
                    196 -> 127
                    197 -> 91
                    198 -> 179
                    199 -> 236
                    200 -> 0
                    201 -> 94
                    202 -> 207
                    203 -> 169
                    204 -> 184
                    205 -> 254
                    206 -> 171
                    207 -> 86
                    208 -> 84
                    209 -> 217
                    210 -> 150
                    211 -> 249
                    212 -> 201
                    213 -> 4
                    214 -> 50
                    215 -> 192
                    216 -> 158
                    217 -> 63
                    218 -> 81
                    219 -> 202
                    220 -> 159
                    221 -> 212
                    222 -> 163
                    223 -> 88
                    224 -> 228
                    225 -> 232
                    226 -> 115
                    227 -> 40
                    228 -> 78
                    229 -> 251
                    230 -> 6
                    231 -> 180
                    232 -> 27
                    233 -> 218
                    234 -> 47
                    235 -> 112
                    236 -> 9
                    237 -> 101
                    238 -> 5
                    239 -> 3
                    240 -> 225
                    241 -> 189
                    242 -> 116
                    243 -> 215
                    244 -> 69
                    245 -> 204
                    246 -> 229
                    247 -> 142
                    248 -> 75
                    249 -> 99
                    250 -> 226
                    251 -> 187
                    252 -> 22
                    253 -> 213
                    254 -> 65
                    else -> 240
                }
                val mixed = seed xor key
                // Both starting keys come from seed xor key minus the offset, wrapped into 0..255.
                // For example, a low byte of 10 with offset 16 gives -6, which becomes 250.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each character is
                // decoded, its key is rotated right by 3 within 8 bits and XORed with that decoded
                // character. Each output therefore depends on the earlier characters at the same
                // parity.
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // Interned and cached, so later calls for the same slot return the stored string
                // without decoding again.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}

/*
 * Connects the thin client to a host and builds a protocol session over that connection. `connect`
 * takes the connection info from `SessionConnector` and opens a transport, then identifies this
 * client on it. It wraps the transport in a `ClientWire`, waits until the wire leaves `Idle`, and
 * builds the `Protocol` with the app and default-project sessions on top of the wire. Every
 * resource and subscription is bound to the one constructor lifetime, so ending it tears all of
 * them down together. `connectedState` goes true in `markReady` and back to false when the nested
 * retry lifetime ends. Log texts and a few identifiers come from `decrypt`, which decodes entries
 * of a companion table filled by `unpack` and caches the results.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.connection.UsageStatisticsGuard
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService
import com.jetbrains.rd.platform.codeWithMe.wire.Connected
import com.jetbrains.rd.platform.codeWithMe.wire.Failed
import com.jetbrains.rd.platform.codeWithMe.wire.HandshakeFailed
import com.jetbrains.rd.platform.codeWithMe.wire.Idle
import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.platform.codeWithMe.wire.Rejected
import com.jetbrains.rd.platform.codeWithMe.wire.WireState
import com.jetbrains.rd.platform.codeWithMe.wire.client.ClientIdentification
import com.jetbrains.rd.platform.codeWithMe.wire.client.ClientWire
import com.jetbrains.rd.platform.codeWithMe.wire.client.Identified
import com.jetbrains.rd.platform.codeWithMe.wire.client.WireConnection
import com.jetbrains.rd.platform.codeWithMe.wire.client.WrongHost
import com.jetbrains.rd.platform.codeWithMe.wire.client.registry.WireRegistration
import com.jetbrains.rd.platform.codeWithMe.wire.transport.channel.Transport
import com.jetbrains.rd.platform.codeWithMe.wire.transport.channel.TransportInfo
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.connection.exceptions.DownloadException
import com.jetbrains.thinclient.connection.exceptions.RejectedConnectionException
import com.jetbrains.thinclient.connection.handshake.HostHandshake
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import java.net.URI

/**
 * Runs one connection to a host. `consumer` receives the connection steps that `SessionConnector`
 * drives, and `downloadOptions` receives every chunk of bytes the wire reads.
 */
internal class Connection(
    private val lifetime: Lifetime,
    private val consumer: ConnectionConsumer,
    private val downloadOptions: DownloadOptions
) {
    /**
     * Read once per instance and reused as the key suffix, the identity sent at identification,
     * the registry key and the statistics id.
     */
    private val clientId = ThinClientId.getInstance()

    /**
     * A decoded prefix followed by the client id value, so each client gets its own key; it is
     * passed to `connectTransport` and to `ClientWire`.
     */
    private val connectionKey =
        decrypt(1514775990 + 26774, -1514775990 + -(-21005 and 0xffff), 78230049144889L.toInt()) + clientId.value
    /**
     * Decoded prefix plus `connectionKey`, prepended to the wire-state log lines in `connectWire`.
     */
    private val logName =
        decrypt(1514775990 + 26775, 1514775990 + (-28875 and 0xffff), 78230049144889L.toInt()) + connectionKey + ""

    /**
     * Starts at `initialState` (false); `markReady` sets it to true, and the termination handler
     * of the retry lifetime sets it back to false.
     */
    val connectedState = MutableStateFlow(initialState)

    /**
     * Sets the flow unconditionally. `StateFlags.current` is set to true only if `lifetime` is
     * still alive, and reverts to false when that lifetime terminates; on a dead lifetime
     * `bracketIfAlive` runs neither action.
     */
    fun markReady() {
        logger.info(decrypt(649320780 + 25009, -649320780 + -(-28513 and 0xffff), 109749948675210L.toInt()))
        connectedState.value = true
        lifetime.bracketIfAlive({ StateFlags.current = StateFlags(true) }, { StateFlags.current = StateFlags(false) })
    }

    /**
     * The nested lifetime is handed to the `WireConnection` in `connectWire`. `onTerminationOrNow`
     * runs the handler at once if the lifetime is already terminated, so `connectedState` ends up
     * false in that case too.
     */
    private fun createRetryLifetime(): LifetimeDefinition = lifetime.createNested().also { lt ->
        lt.onTerminationOrNow {
            logger.warn(decrypt(1277146080 - 4437, 1277146080 + 4914, 26823347924202L.toInt()))
            connectedState.value = false
        }
    }

    /**
     * The steps must run in this order: the connection info supplies the transport properties and
     * the auth id, the transport feeds the wire, and the wire carries the session. Nothing here
     * catches, so any exception from a step reaches the caller.
     */
    internal suspend fun connect(initialConnectionSettings: ConnectionSettings): Session {
        val connectionInfo = SessionConnector.connect(lifetime, initialConnectionSettings, consumer)

        val transport = connectTransport(
            connectionLifetime = lifetime,
            transportLifetime = lifetime,
            id = connectionKey,
            connectionInfo = connectionInfo
        )
        // The URI is used only as the fallback identity when the connection properties carry no
        // account.
        val wire = connectWire(initialConnectionSettings.uri(), connectionInfo, transport)
        // Wire statistics stay registered for as long as the connection lifetime lives.
        WireStatsRegistryService.getInstance().registerWire(lifetime, wire)
        return createSession(wire, connectionInfo)
    }

    /**
     * Configures a transport from the connection properties, connects it, and identifies this
     * client against the wire registry. Only an `Identified` answer returns the transport info.
     * `WrongHost` and a null answer close the channel before throwing `DownloadException`, so a
     * failed identification does not leave the channel open. `connect` passes the same lifetime
     * for both lifetime parameters.
     */
    private suspend fun connectTransport(
        connectionLifetime: Lifetime,
        transportLifetime: Lifetime,
        id: String,
        connectionInfo: ConnectionInfo
    ): TransportInfo<*> {
        // One seed shared by every `decrypt` call in this method; `decrypt` combines it with each
        // call's slot to pick the table entry.
        val seed = 25583968488368L.toInt()
        return Transport(transportLifetime).apply {
            configure(connectionInfo.properties())
        }.connect(connectionLifetime).let { wire ->
            logger.info(decrypt(-1151712090 - -(-32485 and 0xffff), 1151712090 - (-21942 and 0xffff), seed) + wire.name + "")
            // The identification result is nullable, which is why the `when` below has a separate
            // null branch next to the two message types.
            val message = ClientIdentification.identify(
                clientId,
                ConnectionRegistryService.getInstance().wireRegistry(),
                wire
            )
            when (message) {
                is Identified -> {
                    logger.info(wire.name + decrypt(-1151712090 - -(-32486 and 0xffff), 1151712090 - 25019, seed))
                    wire
                }
                is WrongHost -> {
                    // Closes the channel before throwing, because the caller never receives this
                    // transport.
                    wire.channel().close()
                    throw DownloadException(
                        decrypt(-1151712090 - -(-32483 and 0xffff), 1151712090 - (-20687 and 0xffff), seed) + id +
                            decrypt(-1151712090 - -(-32484 and 0xffff), -1151712090 - -(-28129 and 0xffff), seed)
                    )
                }
                null -> {
                    // Same cleanup for a null identification result; the message names the wire
                    // instead of the connection id.
                    wire.channel().close()
                    throw DownloadException(
                        wire.name + decrypt(-1151712090 - -(-32473 and 0xffff), 1151712090 - (-18808 and 0xffff), seed)
                    )
                }
            }
        }
    }

    /**
     * Builds a `ClientWire` over the identified transport and logs its state changes. It suspends
     * until the first state that is not `Idle`, reports that state to statistics, then either
     * registers the wire and returns it or throws an exception for that state.
     */
    private suspend fun connectWire(
        uri: URI,
        connectionInfo: ConnectionInfo,
        transportInfo: TransportInfo<*>
    ): ProtocolWire {
        val seed = 23355422976218L.toInt()
        logger.info(decrypt(-609213360 - -(-15787 and 0xffff), 609213360 - (-22945 and 0xffff), seed) + connectionKey)

        val cpProperties = connectionInfo.properties()
        // Uses the account user id when the properties carry an account, otherwise the URI string;
        // this value identifies the password auth handler.
        val jbaId = cpProperties.account()?.userId() ?: uri.toString()
        val auth = ThinClientPasswordAuthHandler(jbaId)

        // `onWireDataRead` forwards every byte chunk the wire reads to `downloadOptions.consume`,
        // ignoring the first two callback arguments.
        val wire = ClientWire(
            lifetime,
            RdDispatcher(lifetime),
            connectionKey,
            clientId,
            transportInfo,
            false,
            onWireDataRead = { _, _, bytes -> downloadOptions.consume(bytes) },
            authHandler = auth,
            connectionProperties = cpProperties.transportSettings()
        )

        // `prev` is empty on the first notification, so a decoded placeholder is logged in its
        // place.
        wire.state().adviseWithPrev(lifetime) { prev, state ->
            val stateSeed = 4063677753127L.toInt()
            logger.info(
                decrypt(638704110 + 3931, 638704110 - 7678, stateSeed) +
                    (prev.asNullable ?: decrypt(638704110 + 3930, -638704110 - 7590, stateSeed)) +
                    decrypt(638704110 + 3936, 638704110 - 9534, stateSeed) + state
            )
        }

        // The next step suspends until the wire state is anything but `Idle`. Because the filter
        // drops `Idle`, the `Idle` branch of the `when` below is never taken for this value.
        logger.info(decrypt(-609213360 - -(-15789 and 0xffff), -609213360 - -(-15078 and 0xffff), seed))
        // Wait for ready.
        val state = wire.state().asFlow().filter { it != Idle }.first()
        logger.info(logName + decrypt(-609213360 - -(-15790 and 0xffff), 609213360 - (-16864 and 0xffff), seed) + state + "")
        // Called before the state is examined, so the macOS hook is installed whether or not this
        // first state is `Connected`.
        disconnectWire(wire)
        // Reports only the first non-`Idle` state, so the initial outcome is counted once per
        // connection.
        reportConnection(state, cpProperties.isUnattended(), clientId)

        // Maps the first settled state to a result: `Connected` returns the wire, and each other
        // state becomes its own exception.
        return when (state) {
            is Connected -> {
                logger.info(logName + decrypt(-609213360 - -(-15791 and 0xffff), -609213360 - -(-19829 and 0xffff), seed))
                // Pairs the wire with a fresh retry lifetime; when that lifetime ends,
                // `connectedState` is reset.
                val registration = WireRegistration(WireConnection(wire, createRetryLifetime()))
                // Later state changes keep the registry in step: entering `Connected` calls
                // `onConnected`, and any other state calls `onDisconnected` for the same
                // registration.
                wire.state().advise(lifetime) { newState ->
                    if (newState == Connected) {
                        ConnectionRegistryService.getInstance().wireRegistry().onConnected(registration)
                    } else {
                        ConnectionRegistryService.getInstance().wireRegistry().onDisconnected(registration)
                    }
                }
                // Registers the registration under this client id so that later identification
                // calls can consult it.
                ConnectionRegistryService.getInstance().wireRegistry().register(clientId, registration)
                wire
            }
            is HandshakeFailed -> throw DownloadException(
                decrypt(-609213360 - -(-15792 and 0xffff), 609213360 - 32738, seed)
            )
            is Rejected -> throw RejectedConnectionException(state.reason())
            is Failed -> throw state.error()
            // Unreachable for the value produced by the filter above; it only makes the `when`
            // exhaustive.
            Idle -> error(decrypt(-609213360 - -(-15761 and 0xffff), -609213360 - -32134, seed))
        }
    }

    /**
     * On macOS only, calls `MacUtil.wakeUpNeo` with a decoded reason each time the wire enters
     * `Connected`. `view` gives a lifetime per state value, so when the wire leaves `Connected`
     * the bracket's termination action runs the runnable the wake-up returned. On other systems it
     * does nothing.
     */
    private fun disconnectWire(wire: ClientWire) {
        if (SystemInfoRt.isMac) {
            wire.state().view(lifetime) { stateLifetime, state ->
                if (state is Connected) {
                    stateLifetime.bracketIfAliveEx(
                        {
                            MacUtil.wakeUpNeo(
                                decrypt(708826560 - (-4487 and 0xffff), -708695490 + -(-7801 and 0xffff), 134484724721964L.toInt())
                            )
                        },
                        { runnable -> runnable.run() }
                    )
                }
            }
        }
    }

    /**
     * Builds the `Protocol` over the wire and its scheduler, registers startup serializers, then
     * reads the host handshake. Connection properties and the frontend type are stored on the
     * application before the sessions are created, so they are already in place when the sessions
     * are built. The app and default-project sessions follow, then protocol initializers run and
     * the session-initialized event is published.
     */
    private fun createSession(
        wire: ProtocolWire,
        connectionInfo: ConnectionInfo
    ): Session {
        val seed = 20983083025540L.toInt()
        val protocol = Protocol(
            name = decrypt(-2127135030 + -(-3094 and 0xffff), 2127135030 + (-13322 and 0xffff), seed),
            serializers = Serializers(IdeRootMarshallersProvider),
            identity = Identities(IdKind.Client),
            scheduler = wire.scheduler(),
            wire = wire,
            lifetime = lifetime
        )

        // `forEachExtensionSafe` visits every registrar and keeps going if one throws, so a
        // failing registrar does not stop serializer setup.
        RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe { registrar -> registrar.register(protocol.serializers) }

        // Reads the handshake from the wire, yielding the host's agent description and
        // certificate, which are both kept in the `Session`.
        val (agent, certificate) = HostHandshake.read(wire)

        // When the agent reports capability 1, the session is treated as remote dev: Code With Me
        // is forced on in the copied properties, and the frontend type records the flag.
        val isRemoteDev = agent.hasCapability(1)

        val connectionProperties = if (isRemoteDev) {
            // `copy` produces a new properties value with only `enableCodeWithMe` changed, and
            // that value is what gets stored and returned.
            connectionInfo.properties().copy(enableCodeWithMe = true)
        } else {
            connectionInfo.properties()
        }

        val application = ApplicationManager.getApplication()
        application.putUserData(ConnectionKeys.connectionPropertiesKey(), connectionProperties)
        application.putUserData(FrontendApplicationInfo.frontendTypeDataKey, FrontendType.RemoteDev(isRemoteDev))
        // Both sessions are registered against this nested disposable, so they are unregistered
        // when the connection lifetime terminates.
        val disposable = lifetime.createNestedDisposable()

        // The app session uses the fake protocol id from `ThinClientId`, and its components are
        // registered before the session is added to the manager.
        val appSession = createAppSession(ThinClientId.getFakeProtocolId(), application as ApplicationImpl, protocol).apply {
            registerComponents()
            application.service<ClientSessionsManager>().registerSession(disposable, this)
        }
        createDefaultProjectSession(appSession).apply {
            project.service<ClientSessionsManager>().registerSession(disposable, this)
        }

        // Bound to the protocol's lifetime rather than directly to `lifetime`; the last argument
        // is a decoded name.
        val listenerManager = FrontendProtocolExtListenerManager(
            protocol.lifetime,
            appSession,
            protocol,
            decrypt(-2127135030 + -(-3096 and 0xffff), 2127135030 + (-28273 and 0xffff), seed)
        )

        // Service preloading runs in the connection's coroutine scope, so it is cancelled along
        // with the connection.
        appSession.preloadServices(lifetime.coroutineScope)

        // Initializers run after the sessions exist, and listeners on
        // `ClientSessionListener.TOPIC` are told only after the initializers have finished.
        FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { initializer -> initializer.initialize(protocol) }
        application.messageBus
            .syncPublisher(ClientSessionListener.TOPIC)
            .appSessionInitialized(lifetime, appSession)

        wire.scheduler()
        // Tracks protocol pings through the diagnostics model, using the wire's connected signal.
        val pingTracker = ProtocolPingTracker(lifetime, protocol.codeWithMeDiagnosticsModel, wire.connected)

        // Bundles everything the caller needs to keep for the life of the session.
        return Session(
            lifetime,
            protocol,
            listenerManager,
            connectionProperties,
            certificate,
            agent,
            wire,
            pingTracker
        )
    }

    /**
     * Does nothing when usage statistics are disabled. It records success for `Connected` and
     * failure for `Failed` or `HandshakeFailed`; `Rejected` and `Idle` are not reported.
     */
    private fun reportConnection(
        wireState: WireState,
        isUnattended: Boolean,
        id: ClientId
    ) {
        if (!UsageStatisticsGuard.getInstance().isEnabled()) return

        when (wireState) {
            is Connected -> {
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
            }

            is Failed, is HandshakeFailed -> {
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
            }

            else -> {}
        }
    }

    /**
     * Holds the decoding table and the logger shared by every `Connection`.
     */
    companion object {
        /**
         * Starting value of `connectedState` for each new instance.
         */
        val initialState = false

        /**
         * Has 36 slots, filled by two `unpack` calls; the second call starts at the index the
         * first one returned, so the two blobs occupy consecutive slots.
         */
        private val packedStrings: Array<String?> = arrayOfNulls<String>(36).also { table ->
            val next = unpack("", 5, 62, table, 0)
            unpack("", 2, 108, table, next)
        }
        /**
         * Parallel cache for `decrypt`: slot i holds the decoded form of `packedStrings[i]` once
         * it has been requested.
         */
        private val decodedStrings = arrayOfNulls<String>(36)

        /**
         * One logger for all instances, keyed by the companion class.
         */
        private val logger: Logger = Logger.getInstance(Companion::class.java)

        fun getLogger(): Logger {
            return logger
        }

        // Splits a blob of length-prefixed entries into the table, xoring each char with the blob key and a position salt.
        private fun unpack(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
            // `index` is the next table slot to fill, `length` the size of the current entry, and
            // `offset` the start of that entry within the blob.
            var index = start
            var length = firstLength
            var offset = 0
            while (true) {
                // The first entry's length comes from `firstLength`; every later entry is preceded
                // in the blob by one char whose code is its length.
                val chars = blob.substring(offset, offset + length).toCharArray()
                for (position in chars.indices) {
                    // `salt` repeats every 7 positions. For example, with key 62 at position 8: 8
                    // % 7 = 1 gives salt 41, and the char is xored with 62 xor 41 = 23.
                    chars[position] = (chars[position].code xor (key xor salt(position))).toChar()
                }
                table[index++] = String(chars).intern()
                offset += length
                // Stops once the entries cover the whole blob and returns the next free slot,
                // which is where a following call can continue.
                if (offset >= blob.length) {
                    return index
                }
                length = blob[offset].code
                offset++
            }
        }

        /**
         * Position salt for `unpack`; it cycles with period 7.
         */
        private fun salt(position: Int): Int = when (position % 7) {
            0 -> 12
            1 -> 41
            2 -> 116
            3 -> 34
            4 -> 32
            5 -> 85
            else -> 80
        }

        // Decodes a table entry with two rolling keys (even and odd chars) derived from the call arguments; results are cached.
        private fun decrypt(slot: Int, mix: Int, seed: Int): String {
            // The low 16 bits of slot xor seed xor 0x4e75 select the entry; the result must fall
            // within 0..35 or the array access throws.
            val index = (slot xor seed xor 0x4e75) and 0xffff
            // Repeated calls with the same arguments return the cached, interned instance without
            // decoding again.
            decodedStrings[index]?.let { return it }
            // The entry must have been filled by `unpack`; an empty slot throws here.
            val chars = packedStrings[index]!!.toCharArray()
            // The first char's low byte selects a shift from `rotationKey`, which both starting
            // keys subtract.
            val shift = rotationKey(chars[0].code and 0xff)
            val mixed = mix xor seed
            // The even key starts as the low byte of mix xor seed minus the shift, wrapped into
            // 0..255. For example, a low byte of 10 with a shift of 20 gives -10, which becomes
            // 246.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            // The odd key uses the second byte of mix xor seed, wrapped the same way.
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor even).toChar()
                    // Rotates the 8-bit key right by 3 and xors it with the char just decoded, so
                    // each key depends on the decoded text before it. For example, a key of 1
                    // becomes 32 before that xor.
                    even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor odd).toChar()
                    // Same rolling update for the odd positions, kept independent of the even key.
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Interned, so every caller of the same entry shares one string instance.
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }

        /**
         * Maps the low byte of the entry's first char to a shift. The input is masked to 0..255 by
         * the caller, so the `else` branch covers only 255.
         */
        private fun rotationKey(first: Int): Int = when (first) {
            0 -> 234
            1 -> 143
            2 -> 129
            3 -> 43
            4 -> 231
            5 -> 113
            6 -> 202
            7 -> 85
            8 -> 221
            9 -> 226
            10 -> 121
            11 -> 237
            12 -> 97
            13 -> 149
            14 -> 58
            15 -> 12
            16 -> 23
            17 -> 239
            18 -> 35
            19 -> 169
            20 -> 182
            21 -> 70
            22 -> 91
            23 -> 17
            24 -> 92
            25 -> 214
            26 -> 204
            27 -> 0
            28 -> 172
            29 -> 207
            30 -> 156
            31 -> 203
            32 -> 139
            33 -> 117
            34 -> 87
            35 -> 82
            36 -> 26
            37 -> 178
            38 -> 209
            39 -> 56
            40 -> 125
            41 -> 151
            42 -> 37
            43 -> 34
            44 -> 1
            45 -> 126
            46 -> 84
            47 -> 157
            48 -> 134
            49 -> 159
            50 -> 20
            51 -> 223
            52 -> 124
            53 -> 53
            54 -> 39
            55 -> 59
            56 -> 247
            57 -> 41
            58 -> 118
            59 -> 42
            60 -> 36
            61 -> 10
            62 -> 68
            63 -> 72
            64 -> 123
            65 -> 175
            66 -> 164
            67 -> 181
            68 -> 188
            69 -> 189
            70 -> 167
            71 -> 50
            72 -> 199
            73 -> 16
            74 -> 176
            75 -> 148
            76 -> 51
            77 -> 225
            78 -> 30
            79 -> 227
            80 -> 93
            81 -> 217
            82 -> 212
            83 -> 11
            84 -> 224
            85 -> 27
            86 -> 147
            87 -> 141
            88 -> 127
            89 -> 201
            90 -> 130
            91 -> 154
            92 -> 137
            93 -> 74
            94 -> 184
            95 -> 89
            96 -> 75
            97 -> 252
            98 -> 210
            99 -> 99
            100 -> 183
            101 -> 254
            102 -> 46
            103 -> 128
            104 -> 52
            105 -> 255
            106 -> 208
            107 -> 229
            108 -> 160
            109 -> 102
            110 -> 246
            111 -> 95
            112 -> 25
            113 -> 220
            114 -> 241
            115 -> 110
            116 -> 55
            117 -> 222
            118 -> 244
            119 -> 120
            120 -> 155
            121 -> 49
            122 -> 28
            123 -> 144
            124 -> 236
            125 -> 13
            126 -> 170
            127 -> 33
            128 -> 80
            129 -> 19
            130 -> 132
            131 -> 115
            132 -> 109
            133 -> 216
            134 -> 79
            135 -> 238
            136 -> 153
            137 -> 190
            138 -> 191
            139 -> 48
            140 -> 96
            141 -> 138
            142 -> 215
            143 -> 187
            144 -> 192
            145 -> 76
            146 -> 6
            147 -> 196
            148 -> 106
            149 -> 185
            150 -> 150
            151 -> 88
            152 -> 66
            153 -> 235
            154 -> 218
            155 -> 54
            156 -> 104
            157 -> 69
            158 -> 57
            159 -> 161
            160 -> 171
            161 -> 108
            162 -> 133
            163 -> 100
            164 -> 197
            165 -> 173
            166 -> 245
            167 -> 140
            168 -> 145
            169 -> 38
            170 -> 119
            171 -> 107
            172 -> 253
            173 -> 158
            174 -> 177
            175 -> 233
            176 -> 213
            177 -> 61
            178 -> 114
            179 -> 198
            180 -> 105
            181 -> 112
            182 -> 40
            183 -> 22
            184 -> 168
            185 -> 193
            186 -> 250
            187 -> 174
            188 -> 163
            189 -> 15
            190 -> 77
            191 -> 211
            192 -> 166
            193 -> 206
            194 -> 194
            195 -> 63
            196 -> 251
            197 -> 67
            198 -> 4
            199 -> 9
            200 -> 83
            201 -> 240
            202 -> 73
            203 -> 243
            204 -> 94
            205 -> 3
            206 -> 205
            207 -> 65
            208 -> 116
            209 -> 103
            210 -> 135
            211 -> 230
            212 -> 179
            213 -> 81
            214 -> 101
            215 -> 162
            216 -> 152
            217 -> 122
            218 -> 18
            219 -> 24
            220 -> 62
            221 -> 228
            222 -> 29
            223 -> 7
            224 -> 78
            225 -> 47
            226 -> 142
            227 -> 136
            228 -> 14
            229 -> 131
            230 -> 2
            231 -> 60
            232 -> 98
            233 -> 111
            234 -> 45
            235 -> 86
            236 -> 180
            237 -> 5
            238 -> 71
            239 -> 31
            240 -> 200
            241 -> 186
            242 -> 8
            243 -> 232
            244 -> 219
            245 -> 248
            246 -> 21
            247 -> 242
            248 -> 44
            249 -> 165
            250 -> 195
            251 -> 249
            252 -> 32
            253 -> 90
            254 -> 64
            else -> 146
        }
    }
}

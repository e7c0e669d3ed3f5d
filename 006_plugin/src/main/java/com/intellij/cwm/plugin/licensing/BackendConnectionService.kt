/*
 * Manages a project's single collaboration session and the host-side networking behind it.
 * connectAsync and launchSessionAsync return the stored session URI when there is one. Otherwise
 * they get a session from LobbyConnectionService in the background and store it in
 * currentSessionReference, and endSession announces the end and terminates that session's
 * lifetime. The private helpers form the host path: buildSessionConfig decides which transports
 * may be used, runConnectionAttempts keeps polling STUN servers for the public mapped address, and
 * registerHostSession may allocate a TURN relay, registers with the lobby and starts connections.
 * Log and setting strings come from a table in the companion, decoded lazily by decrypt.
 */
package com.intellij.cwm.plugin.licensing

import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.lobby.LobbyClient
import com.intellij.cwm.plugin.common.lobby.LobbySessionClient
import com.intellij.cwm.plugin.host.HostSessionService
import com.intellij.cwm.plugin.session.CodeWithMeSessionListener
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchBackground
import com.intellij.openapi.rd.util.startChildBackgroundAsync
import com.intellij.openapi.rd.util.startWithBackgroundProgressAsync
import com.intellij.openapi.util.registry.Registry
import com.intellij.remoteDev.OsRegistryConfigProvider
import com.intellij.ui.jcef.JBCefApp
import com.jetbrains.codeWithMe.model.HostEndpoint
import com.jetbrains.codeWithMe.model.ServerInfo
import com.jetbrains.codeWithMe.model.SessionResponse
import com.jetbrains.codeWithMe.model.Transport
import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.codeWithMe.model.TurnServerInfo
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.platform.codeWithMe.model.SessionEndInfo
import com.jetbrains.rd.platform.codeWithMe.model.settings.ConnectionSettings
import com.jetbrains.rd.platform.codeWithMe.network.CwmStunUtil
import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicServer
import com.jetbrains.rd.platform.codeWithMe.network.quic.Quiche
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnClient
import com.jetbrains.rd.platform.codeWithMe.session.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.session.quic.QuicClientConnection
import com.jetbrains.rd.platform.codeWithMe.session.quic.accept.ConnectionAcceptor
import com.jetbrains.rd.platform.codeWithMe.session.quic.auth.ConnectionAuthenticator
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.string.printToString
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.protocol.auth.AcceptedSessionValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.asCompletableFuture
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.toJavaDuration

/**
 * Service.Level.PROJECT makes the platform create one instance per open project, injecting the
 * project and a coroutine scope. serviceLifetime, inherited from LifetimedService, is the parent
 * of the lifetimes created in this class.
 */
@Service(Service.Level.PROJECT)
class BackendConnectionService(
    private val project: Project,
    private val coroutineScope: CoroutineScope
) : LifetimedService() {

    /**
     * Holds the active session or null. sessionUri, currentSession and sessionToken read it
     * without locking, and both connect paths write it. Within this class it is cleared only
     * through compareAndSet, so cleanup for one session cannot wipe a different session stored
     * after it.
     */
    private val currentSessionReference = AtomicReference<Session>()
    /**
     * Last STUN-mapped public address. runConnectionAttempts compares each new mapping against it
     * through getAndSet, so onAttemptStart fires only on a change. It starts null, so the first
     * non-null mapping always counts as a change.
     */
    private val serverAddress = AtomicReference<InetSocketAddress>(null)

    val sessionUri: URI?
        get() = currentSessionReference.get()?.uri

    val currentSession: Session? get() = currentSessionReference.get()
    val sessionToken: String? get() = currentSessionReference.get()?.token()

    /**
     * Does nothing when no session is stored. Listeners on CodeWithMeSessionListener.TOPIC are
     * called synchronously before the session lifetime is terminated, so they still see a live
     * session. Only the reason from reasonData is passed on.
     */
    fun endSession(reasonData: SessionEndInfo) {
        val session = currentSessionReference.get() ?: return
        project.messageBus.syncPublisher(CodeWithMeSessionListener.TOPIC).sessionEnded(reasonData.reason, session)
        session.lifetime.terminate()
    }

    /**
     * If a session exists, its URI is returned as an already completed stage and nothing starts.
     * Otherwise two lifetimes nested in the service lifetime are created. One is handed to
     * startLocalSession for the host connection, and the other is used here only to clear the
     * stored reference when it terminates.
     */
    fun connectAsync(localDebugInterface: String, localDebugPort: Int): CompletionStage<URI> {
        val sessionLifetime = sessionUri
        if (sessionLifetime != null) {
            return CompletableFuture.completedFuture(sessionLifetime)
        }

        val hostConnectionLifetime = serviceLifetime.createNested()
        val hostCheckerLifetime = serviceLifetime.createNested()
        return coroutineScope.startChildBackgroundAsync {
            val session = LobbyConnectionService.getInstance(project)
                .startLocalSession(hostConnectionLifetime, localDebugInterface, localDebugPort)
            // The cleanup is registered before the session is stored, so it is already in place
            // once other callers can see the session. compareAndSet leaves any other session in
            // the reference untouched.
            hostCheckerLifetime.onTermination { currentSessionReference.compareAndSet(session, null) }
            currentSessionReference.set(session)
            session.uri
        }.asCompletableFuture()
    }

    /**
     * Takes the same early return as connectAsync. Otherwise it runs under a background progress
     * indicator whose title comes from the backend bundle. It opens a lobby session bound to the
     * whole service lifetime and suspends until the lobby delivers a session, whose URI completes
     * the returned stage.
     */
    fun launchSessionAsync(): CompletionStage<URI> {
        val currentSessionUri = sessionUri
        if (currentSessionUri != null) {
            return CompletableFuture.completedFuture(currentSessionUri)
        }

        val serviceLifetime = serviceLifetime
        val message = CodeWithMeBackendBundle.message(decrypt(571766998, 571736773, 109281719647036L.toInt()))
        return serviceLifetime.startWithBackgroundProgressAsync(project, message, false) {
            val lobbySessionClient = LobbyConnectionService.getInstance(project).openSession(serviceLifetime)
            // The listen loop is launched before awaitSession suspends, and it runs on its own
            // background coroutine.
            startLobbyListener(lobbySessionClient)
            val session = lobbySessionClient.awaitSession()
            currentSessionReference.set(session)
            session.uri
        }.asCompletableFuture()
    }

    /**
     * listen() runs under Lifetime.Eternal, so the loop is not tied to the service or session
     * lifetime. It ends only when listen() itself returns or throws.
     */
    private fun startLobbyListener(lobbySessionClient: LobbySessionClient) {
        Lifetime.Eternal.launchBackground {
            lobbySessionClient.listen()
        }
    }

    /**
     * Checks each transport on its own and packs the five verdicts into a SessionConfig. The two
     * QUIC transports also need Quiche, plus at least one simple STUN server or one TURN server
     * respectively, and the video call transport also needs JCEF support. Example: with an empty
     * turnServers list, TurnRelayQuic is disallowed even when its registry flags are on and the
     * server lists it.
     */
    private fun buildSessionConfig(serverInfo: ServerInfo, simpleStunServers: List<StunTurnUrl>, turnServers: List<TurnServerInfo>): SessionConfig {
        // A transport is allowed only while every check passes; the outcome of each check is logged
        fun isTransportAllowed(
            serverInfo: ServerInfo,
            transport: Transport,
            registryKey: String,
            osRegistryKey: String,
            vararg additionalChecks: () -> Pair<Boolean, String>
        ): Boolean {
            // The checks run in a fixed order: IDE registry flag, OS-level registry flag (queried
            // with true as the second argument), server support, then any checks the caller adds.
            // Each lambda returns its verdict together with a log line.
            val checks = listOf(
                {
                    val enabled = Registry.`is`(registryKey)
                    enabled to (decrypt(-1092435353, -1092431755, 104821879390632L.toInt()) + registryKey +
                                decrypt(-1092435360, -1092421635, 104821879390632L.toInt()) + enabled)
                },
                {
                    val enabled = osRegistryConfigProvider.`is`(osRegistryKey, true)
                    enabled to (decrypt(-1711525124, 1711527017, 9906778026293L.toInt()) + osRegistryKey +
                                decrypt(-1711525121, 1711532211, 9906778026293L.toInt()) + enabled)
                },
                {
                    val supported = serverInfo.supportedTransports.contains(transport)
                    supported to (decrypt(-2060186964, -2060173634, 48097278560615L.toInt()) + transport.name +
                                  decrypt(-2060186973, 2060170869, 48097278560615L.toInt()) + supported)
                },
                *additionalChecks
            )
            // allowed starts as true, and each check overwrites it. The first false ends the loop,
            // so later checks are neither run nor logged, and the final value is the verdict of
            // the last check run.
            var allowed = true
            val report = StringBuilder()
            report.append(decrypt(1652298489, 1652300476, 125814129299772L.toInt()) + transport.name +
                          decrypt(1652298490, 1652308966, 125814129299772L.toInt()))
            for (check in checks) {
                val (passed, description) = check()
                allowed = passed
                report.append(description).append('\n')
                if (!allowed) break
            }
            report.append(decrypt(1652298491, -1652319889, 125814129299772L.toInt()) + transport.name +
                          decrypt(1652298492, 1652318633, 125814129299772L.toInt())).append(allowed)
            // Each call writes one info log entry listing the checks that ran and the final
            // verdict.
            LOG.info(report.toString())
            return allowed
        }

        // WsRelay uses only the three common checks.
        val allowRelays = isTransportAllowed(serverInfo, Transport.WsRelay,
                                             decrypt(-2004234399, -2004247969, 81001078967434L.toInt()),
                                             decrypt(-2004234386, -2004232221, 81001078967434L.toInt()))

        // Peer2PeerQuic also needs the Quiche library and a non-empty list of simple STUN servers.
        // The Quiche check runs first, so when Quiche is unavailable the STUN list is not
        // inspected.
        val allowPeer2Peer = isTransportAllowed(serverInfo, Transport.Peer2PeerQuic,
                                                decrypt(-2004234385, -2004244799, 81001078967434L.toInt()),
                                                decrypt(-2004234388, 2004250458, 81001078967434L.toInt()),
                                                {
                                                    val available = Quiche.isAvailable()
                                                    available to (decrypt(521113384, 521130795, 97333069974761L.toInt()) + available)
                                                },
                                                {
                                                    val hasStunServers = simpleStunServers.isNotEmpty()
                                                    hasStunServers to (decrypt(1212627323, -1212631612, 46631672560313L.toInt()) + hasStunServers)
                                                })

        // JitsiTelephony additionally depends on JBCefApp.isSupported().
        val allowVideoCall = isTransportAllowed(serverInfo, Transport.JitsiTelephony,
                                                decrypt(-2004234387, 2004230766, 81001078967434L.toInt()),
                                                decrypt(-2004234390, 2004252997, 81001078967434L.toInt()),
                                                {
                                                    val supported = JBCefApp.isSupported()
                                                    supported to (decrypt(-832203773, -832187952, 7128813508544L.toInt()) + supported)
                                                })

        // DirectTcp has no extra checks beyond the common three.
        val allowDirectTcp = isTransportAllowed(serverInfo, Transport.DirectTcp,
                                                decrypt(-2004234389, -2004227239, 81001078967434L.toInt()),
                                                decrypt(-2004234392, -2004229096, 81001078967434L.toInt()))

        // TurnRelayQuic works like Peer2PeerQuic but needs TURN servers instead of STUN servers;
        // Quiche is again checked first.
        val allowTurnRelayQuic = isTransportAllowed(serverInfo, Transport.TurnRelayQuic,
                                                    decrypt(-2004234391, -2004239598, 81001078967434L.toInt()),
                                                    decrypt(-2004234378, 2004235796, 81001078967434L.toInt()),
                                                    {
                                                        val available = Quiche.isAvailable()
                                                        available to (decrypt(106376139, 106368882, 20396906063895L.toInt()) + available)
                                                    },
                                                    {
                                                        val hasTurnServers = turnServers.isNotEmpty()
                                                        hasTurnServers to (decrypt(1936938723, -1936926895, 51404105536830L.toInt()) + hasTurnServers)
                                                    })


        return SessionConfig(allowRelays, allowDirectTcp,
                             allowVideoCall, allowPeer2Peer,
                             allowTurnRelayQuic)
    }

    /**
     * The URL is parsed with StunTurnUrl.tryParse, and error() throws IllegalStateException when
     * parsing fails. The host name is resolved synchronously through InetAddress.getByName, which
     * throws UnknownHostException for a name it cannot resolve. The returned client is bound to
     * turnClientLifetime.
     */
    private fun createTurnClient(
        turnClientLifetime: Lifetime,
        turnServerUrl: String,
        turnServerUsername: String,
        turnServerPassword: String
    ): TurnClient {
        val turnServerInfo = StunTurnUrl.tryParse(turnServerUrl)
            ?: error(decrypt(-1068865175, 1068889853, 131390570654356L.toInt()) + turnServerUrl)
        val turnServer = InetSocketAddress(InetAddress.getByName(turnServerInfo.host), turnServerInfo.portNotNull)
        LOG.info(decrypt(-1068865174, 1068891544, 131390570654356L.toInt()) + turnServer.printToString())
        val turnClient = TurnClient(turnClientLifetime, turnServer, turnServerUsername, turnServerPassword)
        return turnClient
    }

    /**
     * Requests a TURN allocation for the mapped address, then serves QUIC on the TURN client's own
     * socket so peers reach the host through the relayed address. Returns that address as a
     * HostEndpoint. If any step throws, it logs the error and returns null.
     */
    private suspend fun allocateTurnRelay(
        turnConnectionLifetime: Lifetime,
        turnClient: TurnClient,
        mappedAddress: InetSocketAddress,
        sessionTokenProvider: SessionTokenProvider
    ): HostEndpoint? {
        LOG.debug { decrypt(944853087, 944832715, 106992875164576L.toInt()) }
        return runCatching {
            val allocationInfo = turnClient.checkAndAllocate(mappedAddress)
            val turnDatagramSocketWrapper = turnClient.socket
            val turnRelayAddress = allocationInfo.relayedAddress
            // The callback destroys the TURN channel for a peer once that peer's QUIC connection
            // lifetime ends.
            startQuicServer(
                turnConnectionLifetime,
                turnDatagramSocketWrapper,
                TransportType.TurnRelayQuic,
                onConnectionLifetimeTermination = { quicConnectionEndpoint -> turnClient.destroyChannel(quicConnectionEndpoint) },
                sessionTokenProvider
            )

            LOG.info(decrypt(944853080, -944862177, 106992875164576L.toInt()) + turnRelayAddress)
            HostEndpoint(turnRelayAddress.describe())
        }.getOrElse {
            LOG.error(decrypt(944853081, 944859082, 106992875164576L.toInt()) + it.message, it)
            null
        }
    }

    /**
     * Creates a QuicServer on the given socket, bound to lifetime, using the connect timeout from
     * ConnectionSettings. For each accepted peer it builds a ConnectionAcceptor, whose factory
     * wires an authenticator that checks session ids with sessionManager.isSessionAccepted and
     * supplies the current host certificate. Acceptance runs on Dispatchers.IO inside the peer's
     * QUIC-thread lifetime.
     */
    private fun startQuicServer(
        lifetime: Lifetime,
        datagramSocketWrapper: IDatagramSocketWrapper,
        transportType: TransportType,
        onConnectionLifetimeTermination: ((InetSocketAddress) -> Unit)? = null,
        sessionTokenProvider: SessionTokenProvider
    ) {
        LOG.info(decrypt(-1564103758, -1564112232, 51228805802057L.toInt()) + transportType)
        // The manager is fetched once per server start. The validator and certificate lambdas
        // below read from it only when a connection is authenticated, so the certificate value is
        // taken at that moment.
        val sessionManager = HostSessionService.getInstance(project).sessionManager
        val connectTimeout = ConnectionSettings.connectTimeout.value.toJavaDuration()
        val quicServer = QuicServer(lifetime, datagramSocketWrapper, connectTimeout)
        // The handler runs once for each accepted peer, and the subscription ends with lifetime.
        quicServer.acceptSignal.advise(lifetime) { acceptData ->
            LOG.info(decrypt(1831988799, -1831981893, 110468390841829L.toInt()))
            val peer = acceptData.peer
            val connectionName = decrypt(1831988798, 1831967738, 110468390841829L.toInt()) + peer
            val connectionAcceptor = ConnectionAcceptor(connectionName, transportType) { connectionLifetime: Lifetime, connectionDefinition: LifetimeDefinition ->
                val streamTransport = acceptData.streamTransport
                // Ties the client connection to the QUIC level: when the peer's QUIC lifetime
                // ends, the connection definition is terminated as well.
                acceptData.lifetimeOnQuicThread.lifetime.onTermination { connectionDefinition.terminate() }
                val sessionValidator = AcceptedSessionValidator(false) { sessionId: String -> sessionManager.isSessionAccepted(sessionId) }
                val authenticator = ConnectionAuthenticator(true, sessionValidator, { sessionManager.hostCertificate.value })
                QuicClientConnection(connectionLifetime, connectionDefinition, connectionName, authenticator, true, streamTransport)
            }
            val lifetimeOnQuicThread = acceptData.lifetimeOnQuicThread
            // Registered before the accept coroutine is launched, so a termination during
            // acceptance still reaches the optional callback with the peer address.
            lifetimeOnQuicThread.onTermination {
                onConnectionLifetimeTermination?.invoke(acceptData.peer)
            }
            lifetimeOnQuicThread.launch(Dispatchers.IO) {
                connectionAcceptor.accept(lifetimeOnQuicThread, sessionTokenProvider)
            }
        }
    }

    /**
     * Polls STUN servers in rotation until lifetime ends, pausing delay (10 seconds by default)
     * between polls. Every poll uses one DatagramSocketWrapper, so the mapping describes that
     * socket. When the mapped address changes, onAttemptStart receives a new lifetime from
     * SequentialLifetimes, and that ends the previous attempt's lifetime. With no simple STUN
     * servers the loop body never runs.
     */
    private fun runConnectionAttempts(
        lifetime: Lifetime,
        serverInfo: ServerInfo,
        delay: Duration = Duration.ofSeconds(10),
        onAttemptStart: suspend (Lifetime, InetSocketAddress) -> Unit = { _, _ -> }
    ) {
        LOG.info(decrypt(-2093534247, 2093535795, 30311785639980L.toInt()))
        val simpleStunServers = CwmStunUtil.filterSimpleStunServers(serverInfo.stunServers)
        val counter = AtomicInteger(0)
        val currentSocket = DatagramSocketWrapper(lifetime)
        val unlockedCurrentSocket = SequentialLifetimes(lifetime)
        lifetime.launchBackground {
            while (lifetime.isAlive && simpleStunServers.isNotEmpty()) {
                // Example: with three servers, counter values 0, 1, 2, 3 pick indices 0, 1, 2, 0.
                // The counter advances whether or not the server answers.
                val stunServer = simpleStunServers[counter.getAndIncrement() % simpleStunServers.size]
                val mappedAddress = CwmStunUtil.getMappedAddress(currentSocket, stunServer)
                // A null mapping leaves serverAddress unchanged and starts nothing. onAttemptStart
                // is awaited inside the loop, so the next poll waits for it to return.
                if (mappedAddress != null && serverAddress.getAndSet(mappedAddress) != mappedAddress) {
                    onAttemptStart(unlockedCurrentSocket.next(), mappedAddress)
                }
                // The call is fully qualified so it resolves to the coroutine delay function
                // rather than to the Duration parameter of the same name.
                kotlinx.coroutines.delay(delay.toMillis())
            }
        }
    }

    /**
     * Allocates a TURN relay only when TurnRelayQuic is allowed and a client is given; a failed
     * allocation leaves relayEndpoint null. It then returns early if addressLifetime has ended or
     * TurnRelayQuic is not allowed. Otherwise it registers the updated session data with the
     * lobby, terminates connectionsLifetime and starts lobby connections bound to addressLifetime.
     */
    private suspend fun registerHostSession(
        addressLifetime: Lifetime,
        address: InetSocketAddress,
        connectionsLifetime: LifetimeDefinition,
        sessionConfig: SessionConfig,
        sessionResponse: SessionResponse,
        sessionData: SessionData,
        lobbyClient: LobbyClient,
        turnClient: TurnClient?,
        serverInfo: ServerInfo,
        hostCertificate: HostCertificate,
        datagramSocketWrapper: DatagramSocketWrapper,
        sessionTokenProvider: SessionTokenProvider
    ) {
        val relayEndpoint = if (sessionConfig.allowTurnRelayQuic && turnClient != null) {
            LOG.debug { decrypt(-90752303, -90738078, 133049406142759L.toInt()) }
            allocateTurnRelay(addressLifetime, turnClient, address, sessionTokenProvider) ?: run {
                LOG.error(decrypt(-90752304, -90737470, 133049406142759L.toInt()))
                null
            }
        } else {
            null
        }
        val hostAddress = address.describe()
        if (addressLifetime.isNotAlive || !sessionConfig.allowTurnRelayQuic) {
            return
        }

        LOG.debug {
            decrypt(-90752297, -90754622, 133049406142759L.toInt()) + sessionResponse.sessionId +
            decrypt(-90752298, 90748209, 133049406142759L.toInt())
        }
        // The session id and token come from the lobby response. The relay endpoint replaces the
        // stored endpoint only when allocation produced one; otherwise the existing endpoint is
        // kept.
        val updatedSessionData = sessionData.copy(
            sessionId = sessionResponse.sessionId,
            token = sessionResponse.token,
            hostAddress = hostAddress,
            endpoint = relayEndpoint ?: sessionData.endpoint
        )
        val registration = LobbyConnectionService.getInstance(project)
            .register(lobbyClient, serverInfo, updatedSessionData, hostCertificate)
        LOG.debug { decrypt(-90752299, 90755011, 133049406142759L.toInt()) }
        // Checked first, so a definition that has already ended is left alone. It is terminated
        // only after registration succeeds, because register throwing skips this step.
        if (connectionsLifetime.isAlive) {
            connectionsLifetime.terminate()
        }
        // The connection id and credentials passed here come from the registration result just
        // received.
        LobbyConnectionService.getInstance(project)
            .startConnections(lobbyClient, addressLifetime, registration.info.connectionId, datagramSocketWrapper,
                              turnClient, registration.info.credentials, hostCertificate)
        LOG.info(decrypt(-90752300, -90754084, 133049406142759L.toInt()) + updatedSessionData.link +
                 decrypt(-90752277, 90763340, 133049406142759L.toInt()))
    }

    /**
     * The text is a fixed prefix followed by hostString and then port. hostString returns the
     * literal or given host name without a reverse DNS lookup.
     */
    private fun InetSocketAddress.describe(): String =
        decrypt(1582770774, 1582761190, 131719639804312L.toInt()) + hostString + port

    /**
     * Holds the service accessor and the string table. encryptedStrings is filled once when the
     * companion initialises, and decryptedStrings caches each decoded entry by its slot. Both
     * arrays have 68 slots, which bounds every slot decrypt can use.
     */
    companion object {
        /**
         * Returns the per-project instance from the platform service container.
         */
        fun getProject(project: Project): BackendConnectionService = project.service()

        /**
         * These two arrays are declared before the key fields because companion properties
         * initialise from top to bottom. The decrypt calls below would find null arrays if these
         * came later.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        private val decryptedStrings = arrayOfNulls<String>(68)

        @JvmField
        val SETTING_KEY_1 = decrypt(-1065546639, 1065517615, 108833405734820L.toInt())

        @JvmField
        val SETTING_KEY_2 = decrypt(-1065546638, -1065528201, 108833405734820L.toInt())

        @JvmField
        val SETTING_KEY_3 = decrypt(-1065546637, 1065546404, 108833405734820L.toInt())

        @JvmField
        val SETTING_KEY_4 = decrypt(-1065546636, -1065545611, 108833405734820L.toInt())

        @JvmField
        val SETTING_KEY_5 = decrypt(-1065546635, -1065535457, 108833405734820L.toInt())

        @JvmField
        val SETTING_KEY_6 = decrypt(-1065546634, 1065533297, 108833405734820L.toInt())

        /**
         * Private keys are decoded eagerly at initialisation, just like the public ones.
         */
        private val INTERNAL_KEY_1 = decrypt(-1065546633, 1065521668, 108833405734820L.toInt())
        private val INTERNAL_KEY_2 = decrypt(-1065546744, -1065533528, 108833405734820L.toInt())
        private val INTERNAL_KEY_3 = decrypt(-1065546743, 1065524443, 108833405734820L.toInt())
        private val INTERNAL_KEY_4 = decrypt(-1065546742, 1065529502, 108833405734820L.toInt())
        private val INTERNAL_KEY_5 = decrypt(-1065546741, -1065546886, 108833405734820L.toInt())

        /**
         * Built on first access, which happens when a transport check first reads an OS-level
         * setting.
         */
        private val osRegistryConfigProvider: OsRegistryConfigProvider by lazy {
            OsRegistryConfigProvider(decrypt(-1400824800, -1400825429, 95041930469364L.toInt()))
        }

        // Splits the packed string data into table entries; each chunk after the first is prefixed by its length
        private fun unpackStrings(): Array<String?> {
            // Both segments write into the same 68-slot array. The count returned by the first
            // segment is the start slot of the second, so entries stay contiguous.
            val strings = arrayOfNulls<String>(68)
            val count = unpackSegment(strings, 0, "", 7, 15)
            unpackSegment(strings, count, "", 16, 24)
            return strings
        }

        /**
         * Cuts data into consecutive chunks and stores each one as a string from slot start
         * onward, returning the next free slot. The first chunk is firstLength chars long. After
         * each chunk, the char at the current offset gives the next length and is skipped. Every
         * char is XORed with segmentKey XOR a mask chosen by its position modulo 7. Example: index
         * 8 gives 8 % 7 = 1, so the mask is 71, and with a segmentKey of 1 the char is XORed with
         * 70.
         */
        private fun unpackSegment(strings: Array<String?>, start: Int, data: String, firstLength: Int, segmentKey: Int): Int {
            var count = start
            var length = firstLength
            var offset = 0
            while (true) {
                val chars = data.substring(offset, offset + length).toCharArray()
                for (i in chars.indices) {
                    val mask = when (i % 7) {
                        0 -> 74
                        1 -> 71
                        2 -> 56
                        3 -> 5
                        4 -> 69
                        5 -> 102
                        else -> 5
                    }
                    chars[i] = (chars[i].code xor (segmentKey xor mask)).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += length
                // The loop stops only right after a complete chunk, once offset reaches or passes
                // the end of data. So a length prefix is read only when more data follows.
                if (offset >= data.length) {
                    return count
                }
                length = data[offset].code
                offset++
            }
        }

        // Decodes an entry of the string table on first use and caches the result
        private fun decrypt(id: Int, salt: Int, key: Int): String {
            // The slot is the low 16 bits of id XOR key XOR 0x3ec. It must fall within the
            // 68-entry tables, or the array access throws.
            val index = (id xor key xor 0x3ec) and 0xffff
            decryptedStrings[index]?.let { return it }
            // !! throws NullPointerException if unpackStrings never filled this slot.
            val chars = encryptedStrings[index]!!.toCharArray()
            // The low byte of the first char picks a shift from the lookup table; masking with
            // 0xff limits the byte to 0..255, so else covers only 255.
            val shift = when (chars[0].code and 0xff) {
                0 -> 26; 1 -> 74; 2 -> 198; 3 -> 14; 4 -> 145; 5 -> 10; 6 -> 30; 7 -> 108
                8 -> 149; 9 -> 190; 10 -> 94; 11 -> 251; 12 -> 236; 13 -> 157; 14 -> 103; 15 -> 109
                16 -> 162; 17 -> 234; 18 -> 155; 19 -> 27; 20 -> 96; 21 -> 179; 22 -> 75; 23 -> 120
                24 -> 101; 25 -> 111; 26 -> 217; 27 -> 136; 28 -> 171; 29 -> 17; 30 -> 197; 31 -> 159
                32 -> 222; 33 -> 79; 34 -> 168; 35 -> 0; 36 -> 28; 37 -> 107; 38 -> 216; 39 -> 24
                40 -> 130; 41 -> 71; 42 -> 66; 43 -> 204; 44 -> 153; 45 -> 3; 46 -> 119; 47 -> 250
                48 -> 88; 49 -> 42; 50 -> 92; 51 -> 128; 52 -> 9; 53 -> 54; 54 -> 45; 55 -> 231
                56 -> 113; 57 -> 122; 58 -> 255; 59 -> 19; 60 -> 187; 61 -> 185; 62 -> 214; 63 -> 4
                64 -> 126; 65 -> 84; 66 -> 62; 67 -> 230; 68 -> 161; 69 -> 173; 70 -> 31; 71 -> 134
                72 -> 80; 73 -> 184; 74 -> 208; 75 -> 135; 76 -> 91; 77 -> 165; 78 -> 93; 79 -> 100
                80 -> 51; 81 -> 68; 82 -> 97; 83 -> 248; 84 -> 132; 85 -> 121; 86 -> 64; 87 -> 199
                88 -> 246; 89 -> 142; 90 -> 139; 91 -> 95; 92 -> 81; 93 -> 220; 94 -> 61; 95 -> 195
                96 -> 210; 97 -> 177; 98 -> 87; 99 -> 57; 100 -> 104; 101 -> 73; 102 -> 183; 103 -> 137
                104 -> 76; 105 -> 129; 106 -> 116; 107 -> 245; 108 -> 8; 109 -> 166; 110 -> 154; 111 -> 44
                112 -> 239; 113 -> 192; 114 -> 105; 115 -> 229; 116 -> 123; 117 -> 209; 118 -> 226; 119 -> 211
                120 -> 5; 121 -> 150; 122 -> 141; 123 -> 78; 124 -> 7; 125 -> 188; 126 -> 200; 127 -> 106
                128 -> 138; 129 -> 2; 130 -> 238; 131 -> 249; 132 -> 49; 133 -> 67; 134 -> 228; 135 -> 143
                136 -> 98; 137 -> 172; 138 -> 50; 139 -> 59; 140 -> 18; 141 -> 40; 142 -> 160; 143 -> 223
                144 -> 70; 145 -> 244; 146 -> 22; 147 -> 203; 148 -> 243; 149 -> 247; 150 -> 117; 151 -> 169
                152 -> 102; 153 -> 82; 154 -> 156; 155 -> 83; 156 -> 225; 157 -> 178; 158 -> 118; 159 -> 252
                160 -> 127; 161 -> 221; 162 -> 254; 163 -> 53; 164 -> 147; 165 -> 146; 166 -> 11; 167 -> 241
                168 -> 233; 169 -> 242; 170 -> 65; 171 -> 191; 172 -> 182; 173 -> 201; 174 -> 125; 175 -> 148
                176 -> 189; 177 -> 112; 178 -> 194; 179 -> 12; 180 -> 47; 181 -> 232; 182 -> 175; 183 -> 219
                184 -> 133; 185 -> 235; 186 -> 32; 187 -> 48; 188 -> 21; 189 -> 140; 190 -> 85; 191 -> 46
                192 -> 227; 193 -> 213; 194 -> 164; 195 -> 176; 196 -> 170; 197 -> 215; 198 -> 20; 199 -> 35
                200 -> 41; 201 -> 205; 202 -> 212; 203 -> 240; 204 -> 115; 205 -> 60; 206 -> 55; 207 -> 36
                208 -> 124; 209 -> 58; 210 -> 181; 211 -> 89; 212 -> 224; 213 -> 186; 214 -> 152; 215 -> 29
                216 -> 196; 217 -> 207; 218 -> 218; 219 -> 110; 220 -> 144; 221 -> 23; 222 -> 206; 223 -> 193
                224 -> 37; 225 -> 56; 226 -> 158; 227 -> 163; 228 -> 1; 229 -> 202; 230 -> 99; 231 -> 86
                232 -> 72; 233 -> 39; 234 -> 114; 235 -> 77; 236 -> 34; 237 -> 33; 238 -> 43; 239 -> 237
                240 -> 52; 241 -> 69; 242 -> 38; 243 -> 16; 244 -> 63; 245 -> 90; 246 -> 253; 247 -> 15
                248 -> 167; 249 -> 174; 250 -> 131; 251 -> 180; 252 -> 13; 253 -> 6; 254 -> 25
                else -> 151
            }
            // Example: if salt XOR key has a low byte of 10 and shift is 30, evenMask is 10 - 30 =
            // -20, which wraps to 236. oddMask is derived the same way from the second byte.
            val mixed = salt xor key
            var evenMask = (mixed and 0xff) - shift
            if (evenMask < 0) {
                evenMask += 256
            }
            var oddMask = ((mixed and 0xffff) ushr 8) - shift
            if (oddMask < 0) {
                oddMask += 256
            }
            // Even and odd positions keep separate running masks. After each char is decoded, its
            // mask is rotated right by 3 bits within one byte and XORed with that decoded char. So
            // each output depends on every earlier char of the same parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenMask).toChar()
                    evenMask = ((evenMask ushr 3 or (evenMask shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddMask).toChar()
                    oddMask = ((oddMask ushr 3 or (oddMask shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and cached, so later calls for the same slot return the same String
            // instance without decoding again.
            val decrypted = String(chars).intern()
            decryptedStrings[index] = decrypted
            return decrypted
        }
    }
}

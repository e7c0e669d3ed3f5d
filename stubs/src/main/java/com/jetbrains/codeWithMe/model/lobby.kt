// Stand-in for the host's lobby protocol models (codeWithMe.model): only the members this project calls.
package com.jetbrains.codeWithMe.model

/** The ways a client can reach a host. */
enum class Transport { WsRelay, Peer2PeerQuic, JitsiTelephony, DirectTcp, TurnRelayQuic }

/** What the lobby server supports and the STUN servers it names. */
class ServerInfo(val supportedTransports: List<Transport>, val stunServers: List<String>)

/** A TURN server with its credentials. */
class TurnServerInfo(val url: String, val username: String, val password: String)

/** The lobby's answer to a new session. */
class SessionResponse(val sessionId: String, val token: String)

/** An address a client connects to. */
data class HostEndpoint(val address: String)

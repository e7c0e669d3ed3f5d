package com.intellij.cwm.plugin.licensing

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.HostEndpoint
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.URI

/**
 * Logs under BackendConnectionService's class name, not this file's.
 */
internal val LOG: Logger = Logger.getInstance(BackendConnectionService::class.java)

/** A session that clients join by [uri], with the token they present; it lasts until [lifetime] is terminated. */
class Session(val uri: URI, private val token: String?, val lifetime: LifetimeDefinition) {
  // May be null, so check the result before comparing tokens.
  fun token(): String? = token
}

/** The transports a new session may use. */
data class SessionConfig(val allowRelays: Boolean, val allowDirectTcp: Boolean, val allowVideoCall: Boolean,
                         val allowPeer2Peer: Boolean, val allowTurnRelayQuic: Boolean)

/** A session as registered with the lobby: its id and token, the host's address and the endpoint clients use. */
data class SessionData(val sessionId: String, val token: String, val hostAddress: String, val endpoint: HostEndpoint?) {
  /** The join link. */
  val link: String get() = "tcp://${endpoint?.address ?: hostAddress}#$sessionId"
}

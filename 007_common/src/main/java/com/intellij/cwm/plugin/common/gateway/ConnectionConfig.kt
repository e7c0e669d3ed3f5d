package com.intellij.cwm.plugin.common.gateway

/** Where the connection service is, and how a client proves its session to it. */
sealed class ConnectionConfig(val serverUrl: String)

/**
 * A client that already holds its id and the session token it proves itself with.
 */
class TokenConnectionConfig(serverUrl: String, val clientId: String, val sessionToken: String) : ConnectionConfig(serverUrl)

/** A client that holds only a one-time token, to be exchanged for its session. */
class OneTimeTokenConfig(serverUrl: String) : ConnectionConfig(serverUrl)

package com.intellij.cwm.plugin.common.gateway

import com.jetbrains.codeWithMe.model.ClientTransport
import com.jetbrains.codeWithMe.model.Request
import com.jetbrains.codeWithMe.model.Response
import com.jetbrains.codeWithMe.model.ResponseWrapper
import com.jetbrains.codeWithMe.model.TokenResponse
import com.jetbrains.codeWithMe.model.WrappedRequest
import java.net.URI

/** What a session tells the connection service, and asks of it. */
interface GatewayApi {
  /**
   * The service's base URI. Each request's route path is resolved against it.
   */
  val uri: URI

  fun onConnected(transport: ClientTransport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun onDisconnected(
    transport: ClientTransport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?,
  )

  fun sendRequest(request: Request): Response

  fun sendLoadRequest(request: WrappedRequest): ResponseWrapper

  fun refreshSession()

  /**
   * Exchanges the token held by a OneTimeTokenConfig client for the service's token response.
   */
  fun fetchOneTimeToken(oneTimeToken: String): TokenResponse
}

package com.intellij.cwm.plugin.common.gateway.requests

import com.jetbrains.codeWithMe.model.ConnectionEvent
import com.jetbrains.codeWithMe.model.DisconnectInfo
import com.jetbrains.codeWithMe.model.DisconnectionEvent
import com.jetbrains.codeWithMe.model.Request
import com.jetbrains.codeWithMe.model.SessionInfo
import com.jetbrains.codeWithMe.model.TokenRequest
import com.jetbrains.codeWithMe.model.WrappedRequest
import java.net.URI

/** One request to the connection service: where it goes, how, and what it carries. */
abstract class RequestBase(val uri: URI, val route: Route, val payload: Any?, val connectionId: String? = null) {
  /**
   * Relative to the service URI. The paths here have no leading slash, so they resolve beside the
   * URI's last segment.
   */
  class Route(val path: String)

  /**
   * Every request is a POST unless a subclass overrides this.
   */
  open val method: String
    get() = "POST"

  open val headers: Map<String, String>
    get() = emptyMap()
}

/**
 * Connect and disconnect requests and their fallbacks send the client's connection id as a header.
 * The other requests send none.
 */
class ConnectRequest(uri: URI, sessionInfo: SessionInfo)
  : RequestBase(uri, Route("connect"), sessionInfo, sessionInfo.connectionClientId)

class ConnectFallbackRequest(uri: URI, event: ConnectionEvent)
  : RequestBase(uri, Route("connect/fallback"), event, event.connectionClientId)

class DisconnectRequest(uri: URI, disconnectInfo: DisconnectInfo)
  : RequestBase(uri, Route("disconnect"), disconnectInfo, disconnectInfo.connectionClientId)

class DisconnectFallbackRequest(uri: URI, event: DisconnectionEvent)
  : RequestBase(uri, Route("disconnect/fallback"), event, event.connectionClientId)

class SendRequest(uri: URI, request: Request) : RequestBase(uri, Route("send"), request)

class LoadRequest(uri: URI, request: WrappedRequest) : RequestBase(uri, Route("load"), request)

class RefreshRequest(uri: URI, request: TokenRequest) : RequestBase(uri, Route("refresh"), request)

/**
 * The payload is a bare string, which goes out as a JSON string literal in quotes.
 */
class FetchTokenRequest(uri: URI, oneTimeToken: String) : RequestBase(uri, Route("token"), oneTimeToken)

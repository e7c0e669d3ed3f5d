package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.connection.ConnectionService
import com.jetbrains.thinclient.connection.DownloadSource
import com.jetbrains.thinclient.connection.status.Connected
import com.jetbrains.thinclient.connection.status.ConnectionParams
import com.jetbrains.thinclient.connection.status.ConnectionStatus
import com.jetbrains.thinclient.connection.status.Connecting
import com.jetbrains.thinclient.connection.retry.RetryDelayHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/** Keeps connecting to the latest url of the flow, from the given status, until the client is connected; then closes the link handler. */
suspend fun trackConnection(handler: GatewayLinkHandler, urlFlow: StateFlow<DownloadSource>, status: ConnectionStatus) {
  // collectLatest cancels the loop for the previous url when a new one arrives, dropping any wait
  // or connect still in progress.
  urlFlow.collectLatest { source ->
    var current = status
    // Only Connecting loops; a start from Connected or from a failure goes straight to the check
    // below. Each round waits 1000 ms, and there is no cap on the number of rounds.
    while (current is Connecting) {
      delay(RetryDelayHolder.delays.current())
      current = ConnectionService.connect(ConnectionParams(handler.userName, source.getUrl()))
    }
    if (current is Connected) {
      handler.close()
    }
    else {
      // On failure the reason is logged (for ConnectionFailed, the url) and the same url is not
      // tried again; only a new url starts over.
      GatewayLinkHandler.logger.warn(current.toString())
    }
  }
}

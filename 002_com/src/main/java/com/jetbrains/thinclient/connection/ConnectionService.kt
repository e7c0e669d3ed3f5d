package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.status.Connected
import com.jetbrains.thinclient.connection.status.ConnectionFailed
import com.jetbrains.thinclient.connection.status.ConnectionParams
import com.jetbrains.thinclient.connection.status.ConnectionStatus
import com.jetbrains.thinclient.connection.status.Connecting
import java.net.URI

/** Answers a connection request from the client's state: already connected, connecting to the url, or failed on a bad url. */
object ConnectionService {
  fun connect(params: ConnectionParams): ConnectionStatus {
    if (StateFlags.current.isConnected()) return Connected
    // runCatching turns a parse failure into null, so a malformed url produces a status instead of
    // an exception.
    val uri = runCatching { URI(params.uri) }.getOrNull()
    // Relative urls such as "/x" also have no host and fail. The reason given is the raw url text.
    return if (uri?.host == null) ConnectionFailed(params.uri) else Connecting
  }
}

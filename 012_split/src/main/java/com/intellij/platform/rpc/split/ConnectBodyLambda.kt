package com.intellij.platform.rpc.split

import fleet.rpc.core.Transport
import fleet.rpc.core.TransportMessage
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda in `connect` that runs the body with the transport.
 */
internal class ConnectBodyLambda(
  private val body: suspend (CoroutineScope, Transport<TransportMessage>) -> Unit,
  private val transport: Transport<TransportMessage>,
) {

  suspend fun invokeSuspend(scope: CoroutineScope) {
    if (RdTransportFactory.shouldSkip()) return
    body.invoke(scope, transport)
  }
}

package com.intellij.platform.rpc.split

import com.jetbrains.rd.ide.model.FleetTransportMessage
import fleet.rpc.core.TransportMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * Lambda in `connect` that moves EDT-buffered messages to the incoming channel on the factory's dispatcher.
 */
internal class ConnectEdtLambda(
  private val factory: RdTransportFactory,
  private val edtBuffer: Channel<FleetTransportMessage>,
  private val incoming: Channel<TransportMessage>,
) {

  suspend fun invokeSuspend(scope: CoroutineScope) {
    if (RdTransportFactory.shouldSkip()) return
    withContext(factory.dispatcher) {
      pumpEdtMessages(edtBuffer, incoming)
    }
  }
}

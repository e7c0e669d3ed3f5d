package com.intellij.platform.rpc.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FleetTransportMessage
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.ISource
import fleet.rpc.core.Transport
import fleet.rpc.core.TransportMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The transport of the split-mode RPC over the protocol: messages from the other side arrive on the UI
 * thread through [received] and wait in a buffer until they are moved to the transport on [dispatcher];
 * messages that the RPC sends go out through [send].
 */
class RdTransportFactory(
  private val protocol: Protocol,
  private val received: ISource<FleetTransportMessage>,
  private val send: (FleetTransportMessage) -> Unit,
  val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
  /** Runs [body] with a transport connected to the protocol; the transport closes when the body ends. */
  suspend fun connect(body: suspend (CoroutineScope, Transport<TransportMessage>) -> Unit): Unit = coroutineScope {
    // All three channels are unbounded, so trySend from the subscription never drops a message
    // while the buffer is open, and no sender suspends.
    val edtBuffer = Channel<FleetTransportMessage>(Channel.UNLIMITED)
    val incoming = Channel<TransportMessage>(Channel.UNLIMITED)
    val outgoing = Channel<TransportMessage>(Channel.UNLIMITED)
    val subscription = LifetimeDefinition()
    // Subscribed before the body runs, so nothing fired during the body is missed; once edtBuffer
    // is closed, trySend returns a failure and nothing is thrown.
    received.advise(subscription) { edtBuffer.trySend(it) }
    val pump = launch { ConnectEdtLambda(this@RdTransportFactory, edtBuffer, incoming).invokeSuspend(this) }
    val sender = launch { for (message in outgoing) send(FleetTransportMessage(message)) }
    try {
      ConnectBodyLambda(body, Transport(outgoing, incoming)).invokeSuspend(this)
    }
    finally {
      // Order matters: stop the subscription, close the buffers so the sender drains and ends,
      // then stop the pump and wait for the sender, so everything the body sent has gone out
      // before connect returns.
      subscription.terminate()
      edtBuffer.close()
      outgoing.close()
      pump.cancelAndJoin()
      sender.join()
    }
  }

  fun clientProtocol(): IProtocol = ClientProtocolLambda(protocol).invokeSuspend()

  fun serverProtocol(): IProtocol = ServerProtocolLambda(protocol).invokeSuspend()

  companion object {
    /** Work on the transport is skipped once the application is gone. */
    fun shouldSkip(): Boolean = ApplicationManager.getApplication().isDisposed

    fun shouldRun(): Boolean = !shouldSkip()
  }
}

/** Moves the messages buffered on the UI thread to the transport's incoming channel, in order. */
internal suspend fun pumpEdtMessages(edtBuffer: ReceiveChannel<FleetTransportMessage>, incoming: SendChannel<TransportMessage>) {
  for (message in edtBuffer) incoming.send(message.message)
}

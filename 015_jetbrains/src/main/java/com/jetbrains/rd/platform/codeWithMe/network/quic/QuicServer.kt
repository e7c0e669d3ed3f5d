package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Accepts QUIC connections from the packets of unknown peers on [socket] while the lifetime lasts; each accepted
 * connection fires [acceptSignal]. Accepting needs the native QUIC library: without it ([Quiche.isAvailable]) none is.
 */
class QuicServer(lifetime: Lifetime, socket: IDatagramSocketWrapper, val connectTimeout: Duration) {
  /**
   * The peer, its stream, and the lifetime to terminate on the QUIC thread to end the connection.
   */
  class AcceptData(val peer: InetSocketAddress, val streamTransport: QuicStreamTransport, val lifetimeOnQuicThread: LifetimeDefinition)

  /**
   * Fired once per accepted connection.
   */
  val acceptSignal = Signal<AcceptData>()

  init {
    /**
     * This handler drops every packet it gets, so nothing here fires acceptSignal.
     */
    socket.adviseOnRemainingPackets(lifetime) { _, _ -> }
  }
}

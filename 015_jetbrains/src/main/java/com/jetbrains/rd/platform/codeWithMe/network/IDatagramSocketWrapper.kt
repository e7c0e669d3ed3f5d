package com.jetbrains.rd.platform.codeWithMe.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/** A datagram socket shared by several connections: each advises on the packets of its peer. */
interface IDatagramSocketWrapper {
  /**
   * Null when the socket has no local address.
   */
  val localAddress: InetSocketAddress?

  fun send(bytes: ByteArray, peer: InetSocketAddress)

  /**
   * The handler gets the payload only; the sender is the given address.
   */
  fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit)

  /** Hands over the packets that no advice on a specific address took. */
  fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit)
}

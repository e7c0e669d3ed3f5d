package com.jetbrains.rdserver.listener

import java.net.InetSocketAddress

/**
 * Hands the address to the listener service.
 */
private class PortForwardConnector(
  private val listener: TcpListenerService,
  private val address: InetSocketAddress
) {
  suspend fun connect() {
    listener.listenAsync(address)
  }
}

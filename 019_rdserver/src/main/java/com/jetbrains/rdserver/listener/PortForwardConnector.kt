/*
 * Hands a socket address's host and port to the TCP listener service, along with the given
 * lifetime and checks object.
 */
package com.jetbrains.rdserver.listener

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/**
 * Hands the address to the listener service.
 */
private class PortForwardConnector(
  private val listener: TcpListenerService,
  private val lifetime: Lifetime,
  private val connectionManager: Checks,
  private val address: InetSocketAddress
) {
  suspend fun connect() {
    // The port is wrapped in PortNumber before it is passed on.
    listener.listen(lifetime, connectionManager, address.address, PortNumber(address.port))
  }
}

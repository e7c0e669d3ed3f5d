package com.jetbrains.rdserver.connection

import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.listener.Checks
import com.jetbrains.rdserver.listener.PortNumber
import com.jetbrains.rdserver.listener.TcpListenerService
import java.net.InetAddress

/** The port clients connect to. */
class ClientPortHolder(val port: Int)

/** Lets clients connect to the host: listens on an address and port, handing their connections to the connection manager. */
class LobbyConnector {
  companion object {
    /**
     * One connector for the whole process, shared by every caller of instance().
     */
    private val instance = LobbyConnector()

    fun instance(): LobbyConnector = instance
  }

  /** Listens on [address] (the loopback address when null) and [port] for the lifetime; the address and port listened on. */
  fun connect(lifetime: Lifetime, connectionManager: Checks, address: InetAddress?, port: ClientPortHolder,
              autoAcceptConnection: Boolean, acceptAnySession: Boolean): Pair<InetAddress, Int> =
    service<TcpListenerService>().listen(lifetime, connectionManager, address, PortNumber(port.port), autoAcceptConnection, acceptAnySession)
}

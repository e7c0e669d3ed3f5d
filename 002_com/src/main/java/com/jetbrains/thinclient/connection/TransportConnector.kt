package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.W.Q.W.N
import com.jetbrains.rd.util.lifetime.Lifetime

/** The transports the session layer makes; that layer is not in the source. */
object DefaultTransportFactory

/** Connects a transport to the host of the settings through the factory; the session layer that does it is not in the source. */
object TransportConnector {
  /**
   * Every call returns a new object, so nothing is shared between connections.
   */
  fun connect(lifetime: Lifetime, settings: ConnectionSettings, factory: DefaultTransportFactory): N = N()
}

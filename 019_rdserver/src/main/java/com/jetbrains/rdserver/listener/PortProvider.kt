package com.jetbrains.rdserver.listener

/** The port to listen on: a fixed number, or the first free one from a given port on. */
sealed interface PortProvider

/** The default: the first free port the system hands out. */
internal object UdpPortDescriptor : PortDescriptor {
  /**
   * Port 0 asks the system for any free port.
   */
  override val port: Int = 0
}

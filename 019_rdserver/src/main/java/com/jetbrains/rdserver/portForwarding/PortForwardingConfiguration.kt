package com.jetbrains.rdserver.portForwarding

/** The limits of port forwarding. */
object PortForwardingConfiguration {
  /** The port numbers that may be forwarded: those of TCP, less the reserved 0. */
  val validPortsRange: IntRange = 1..65535
}

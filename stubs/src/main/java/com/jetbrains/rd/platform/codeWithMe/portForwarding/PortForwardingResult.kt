// Stand-in for the host's PortForwardingResult (port forwarding): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** Why a port can't be forwarded. */
sealed class PortForwardingResult {
  data class PortOutOfValidRange(val port: Int, val validRange: IntRange) : PortForwardingResult()
  data class PortAlreadyForwarded(val port: Int) : PortForwardingResult()
  data class CyclicForwardingError(val port: Int) : PortForwardingResult()
}

// Stand-in for the host's PortConfiguration (port forwarding): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** How a port is forwarded: for everyone, for one client in either direction, or exposed as a URL. */
sealed class PortConfiguration {
  object GlobalForwarding : PortConfiguration()
  object PerClientDirectForwarding : PortConfiguration()
  object PerClientReversedForwarding : PortConfiguration()
  class UrlExposure(val exposedUrl: String) : PortConfiguration()
}

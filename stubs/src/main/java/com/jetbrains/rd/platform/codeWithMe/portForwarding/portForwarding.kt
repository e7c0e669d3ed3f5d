// Stand-in for the host's port-kind checks (port forwarding): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

val PortConfiguration.isGlobalForwardedPort: Boolean
  get() = this is PortConfiguration.GlobalForwarding

val PortConfiguration.isPerClientDirectForwardedPort: Boolean
  get() = this is PortConfiguration.PerClientDirectForwarding

val PortConfiguration.isPerClientReversedForwardedPort: Boolean
  get() = this is PortConfiguration.PerClientReversedForwarding

val PortConfiguration.isExposedPort: Boolean
  get() = this is PortConfiguration.UrlExposure

package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

/** The columns of the port-forwarding tab's table, in their order. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS,
  NAME,
  /**
   * Prefix and value mirror around the arrow: the target prefix comes before its value, and the
   * counterpart value before its prefix.
   */
  TARGET_PORT_PREFIX_TEXT,
  TARGET_PORT_VALUE,
  ARROW_TEXT,
  COUNTERPART_PORT_VALUE,
  COUNTERPART_PORT_PREFIX_TEXT,
}

package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort

/**
 * Tells ports apart by their configuration alone.
 */
object ForwardedPortUtil {
  /** A port that the host forwards for every client, not one a user forwarded for a client. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.configuration.isGlobalForwardedPort
}

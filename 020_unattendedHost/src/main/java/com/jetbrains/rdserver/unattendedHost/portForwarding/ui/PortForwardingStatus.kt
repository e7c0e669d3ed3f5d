package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import javax.swing.Icon

/** Where forwarding a row's port stands. */
sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  /** The port waits for its counterpart; the port's own tooltip tells why, where it has one. */
  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon = AllIcons.General.Warning

    /**
     * Empty when there is no port or the port has no tooltip.
     */
    fun getMessage(port: ForwardedPort?): String = port?.presentation?.tooltip ?: ""
  }

  /**
   * reason may be null.
   */
  class Error(val reason: String?) : PortForwardingStatus()
}

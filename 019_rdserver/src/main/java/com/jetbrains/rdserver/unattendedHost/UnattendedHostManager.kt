package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rdserver.listener.Checks
import com.jetbrains.rdserver.ports.PortSpec
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress

/** Whether the host runs unattended (started for remote development, no user at its screen), and where it listens. */
@Service
class UnattendedHostManager {
  companion object {
    fun getInstance(): UnattendedHostManager = service()

    /** Projects opened by the unattended host are trusted without asking when this is set. */
    @JvmStatic
    var shouldTrustAllProjects: Boolean = false

    /** "true" or "false" in any case, or a number (zero is false); null for anything else. */
    fun toBooleanWithNumerics(value: String?): Boolean? {
      // Surrounding whitespace is ignored; a null value gives null.
      val text = value?.trim() ?: return null
      // Examples: " TRUE " is true, "0" is false, "2" and "-1" are true, "yes" is null.
      return text.lowercase().toBooleanStrictOrNull() ?: text.toIntOrNull()?.let { it != 0 }
    }
  }

  /**
   * The mode can be set without an address, and then the direct link stays null.
   */
  private var unattendedMode = false
  private var listenAddress: InetSocketAddress? = null

  /** The manager of the clients' connections, which the session code hands in; none is built into this program. */
  lateinit var connectionManager: Checks

  val isUnattendedMode: Boolean
    get() = unattendedMode

  fun setUnattendedMode(value: Boolean) {
    unattendedMode = value
  }

  /** Enters unattended mode listening on [address] (the loopback address when null) and [port]. */
  fun initUnattendedMode(address: InetAddress?, port: PortSpec) {
    unattendedMode = true
    // With no address given, the host listens only on loopback.
    listenAddress = InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.port)
  }

  /** The link a client connects to directly, once [initUnattendedMode] has run. */
  fun remoteDevDirectLink(): String? = listenAddress?.let {
    val host = if (it.address is Inet6Address) "[${it.address.hostAddress}]" else it.address.hostAddress
    "tcp://$host:${it.port}"
  }
}

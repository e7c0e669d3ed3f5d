// Stand-in for the host's remote-development connection data (rd.platform.codeWithMe.connection): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.connection

import java.net.URI

/** The account a client connects as. */
class ConnectionAccount(private val userId: String) {
  fun userId(): String = userId
}

/** The wire's settings for the transport. */
class TransportSettings(val timeoutMs: Long = 30_000)

/** How a client connects to a host. */
data class ConnectionProperties(
  val account: ConnectionAccount? = null,
  val transportSettings: TransportSettings = TransportSettings(),
  val unattended: Boolean = false,
  val enableCodeWithMe: Boolean = false,
) {
  fun account(): ConnectionAccount? = account

  fun transportSettings(): TransportSettings = transportSettings

  fun isUnattended(): Boolean = unattended
}

/** What a client connects to, and how. */
class ConnectionInfo(val uri: URI, private val properties: ConnectionProperties) {
  fun properties(): ConnectionProperties = properties
}

/** Whether usage statistics may be sent; the stand-in host sends none. */
class UsageStatisticsGuard {
  fun isEnabled(): Boolean = false

  companion object {
    private val instance = UsageStatisticsGuard()

    fun getInstance(): UsageStatisticsGuard = instance
  }
}

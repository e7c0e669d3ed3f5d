// Stand-in for the host's Code With Me client settings: only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.client.config

/** The client's connection settings. */
class ConnectionConfig(val probeUrl: String? = null)

object CodeWithMeSettings {
  val connectionConfig: ConnectionConfig = ConnectionConfig()
}

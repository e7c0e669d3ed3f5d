// Stand-in for the host's SSH connection service (com.intellij.ssh): only the members this project calls.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import java.util.function.Supplier

/** The stand-in host has no SSH plug-in, so it finds no local agent: the factory gives null. */
class SshConnectionService {
  /** A connector to the user's running agent and a description of it, or null where none is found. */
  fun getAgentProxyConnectorFactory(): Supplier<Pair<Connector, String>?> = Supplier { null }

  companion object {
    private val instance = SshConnectionService()

    fun getInstance(): SshConnectionService = instance
  }
}

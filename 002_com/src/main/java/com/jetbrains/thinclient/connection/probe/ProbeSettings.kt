package com.jetbrains.thinclient.connection.probe

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.client.config.ConnectionConfig
import com.jetbrains.thinclient.connection.StateFlags

/** Probes the client's connection; the result is logged. */
class ProbeSettings {
  class Probe {
    /**
     * Reads the shared flags when called, so two calls can give different answers.
     */
    fun execute(): String = if (StateFlags.current.isConnected()) "connected" else "disconnected"
  }

  fun getProbe(): Probe = Probe()

  /** Runs the probe before a connection attempt and logs its result. */
  class Runner {
    fun probe(config: ConnectionConfig) {
      // Leaves out " of ..." when probeUrl is null. Examples: "Probe: connected" or "Probe of u:
      // disconnected".
      logger.info("Probe" + (config.probeUrl?.let { " of $it" } ?: "") + ": " + getInstance().getProbe().execute())
    }
  }

  companion object {
    private val instance = ProbeSettings()
    private val logger = Logger.getInstance(ProbeSettings::class.java)

    val runner = Runner()

    fun getInstance(): ProbeSettings = instance
  }
}

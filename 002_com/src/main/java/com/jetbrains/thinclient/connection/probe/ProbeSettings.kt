package com.jetbrains.thinclient.connection.probe

import com.jetbrains.thinclient.connection.StateFlags

/** Probes the client's connection; the result is logged. */
class ProbeSettings {
  class Probe {
    fun execute(): String = if (StateFlags.current.isConnected()) "connected" else "disconnected"
  }

  fun getProbe(): Probe = Probe()

  companion object {
    private val instance = ProbeSettings()

    fun getInstance(): ProbeSettings = instance
  }
}

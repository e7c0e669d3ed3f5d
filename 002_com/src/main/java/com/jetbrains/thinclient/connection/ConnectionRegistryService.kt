package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.wire.client.registry.WireRegistry

/** Holds the client's registry of wires to the host. */
class ConnectionRegistryService {
  /**
   * One registry per service, and the companion keeps a single service, so every caller shares
   * this registry.
   */
  private val wireRegistry = WireRegistry()

  fun wireRegistry(): WireRegistry = wireRegistry

  companion object {
    private val instance = ConnectionRegistryService()

    fun getInstance(): ConnectionRegistryService = instance
  }
}

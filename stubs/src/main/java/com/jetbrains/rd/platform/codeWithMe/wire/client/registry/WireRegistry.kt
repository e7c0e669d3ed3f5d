// Stand-in for the host's wire registry (rd.platform.codeWithMe.wire.client.registry): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.wire.client.registry

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.wire.client.WireConnection
import java.util.concurrent.ConcurrentHashMap

/** A registered wire connection. */
class WireRegistration(val connection: WireConnection)

/** The client's wires by client, and which of them are connected. */
class WireRegistry {
  private val registrations = ConcurrentHashMap<ClientId, WireRegistration>()
  private val connected = ConcurrentHashMap.newKeySet<WireRegistration>()

  fun register(clientId: ClientId, registration: WireRegistration) {
    registrations[clientId] = registration
  }

  fun registration(clientId: ClientId): WireRegistration? = registrations[clientId]

  fun onConnected(registration: WireRegistration) {
    connected.add(registration)
  }

  fun onDisconnected(registration: WireRegistration) {
    connected.remove(registration)
  }

  fun isConnected(registration: WireRegistration): Boolean = registration in connected
}

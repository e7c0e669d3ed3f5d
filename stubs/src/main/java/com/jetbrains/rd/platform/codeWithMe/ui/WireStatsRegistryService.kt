// Stand-in for the host's WireStatsRegistryService: only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.ui

import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The wires whose traffic is shown, each while its lifetime lasts. */
class WireStatsRegistryService {
  private val wires = CopyOnWriteArrayList<ProtocolWire>()

  fun registerWire(lifetime: Lifetime, wire: ProtocolWire) {
    wires.add(wire)
    lifetime.onTermination(Runnable { wires.remove(wire) })
  }

  fun wires(): List<ProtocolWire> = wires

  companion object {
    private val instance = WireStatsRegistryService()

    fun getInstance(): WireStatsRegistryService = instance
  }
}

package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The backend's mirrored windows, each under its id while its lifetime lasts. */
class LuxHostService {
  private val ids = AtomicInteger()
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()

  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    // Ids start at 1 and are never reused, even after a window is removed.
    val id = ids.incrementAndGet()
    // When the lifetime has already ended, nothing is registered but the id is still returned.
    lifetime.bracketIfAlive({ adapters[id] = adapter }, { adapters.remove(id) })
    return id
  }

  /**
   * Binds the adapter to a client's mirroring connection. Such a connection comes from a client's Lux session,
   * which nothing in this tree opens, so an adapter stays unbound.
   */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
  }

  companion object {
    /**
     * One service for the whole process.
     */
    private val instance = LuxHostService()

    fun getInstance(): LuxHostService = instance
  }
}

/** A client's mirroring connection: draws of a bound window go to it while its lifetime lasts. */
class LuxHostConnection(val lifetime: Lifetime, val session: ClientAppSession) {
  /**
   * Each call makes a new adapter, which draws into a buffer of the window's size.
   */
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter = LuxGraphicsAdapter(this, adapter.window)
}

// Stand-in for the protocol library's (rd) IViewableMap: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A map with its changes: advising hands over each entry as added, then each change. */
interface IViewableMap<K, out V> : Map<K, V>, ISource<IViewableMap.Event<K, V>> {
  sealed class Event<K, out V>(val key: K) {
    class Add<K, out V>(key: K, val newValue: V) : Event<K, V>(key)
    class Update<K, out V>(key: K, val oldValue: V, val newValue: V) : Event<K, V>(key)
    class Remove<K, out V>(key: K, val oldValue: V) : Event<K, V>(key)
  }

  /** Hands each value to the handler with a lifetime that ends when the key is removed or set anew. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val lifetimes = HashMap<K, LifetimeDefinition>()
    advise(lifetime) {
      if (it !is Event.Add) lifetimes.remove(it.key)?.terminate()
      val value = when (it) {
        is Event.Add -> it.newValue
        is Event.Update -> it.newValue
        is Event.Remove -> return@advise
      }
      val entryLifetime = lifetime.createNested()
      lifetimes[it.key] = entryLifetime
      handler(entryLifetime, it.key, value)
    }
  }

  /** Hands each key added to or removed from the map, with its value, to the handler while the lifetime lasts. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) {
    advise(lifetime) { event ->
      when (event) {
        is Event.Add -> handler(AddRemove.Add, event.key, event.newValue)
        is Event.Update -> {
          handler(AddRemove.Remove, event.key, event.oldValue)
          handler(AddRemove.Add, event.key, event.newValue)
        }
        is Event.Remove -> handler(AddRemove.Remove, event.key, event.oldValue)
      }
    }
  }

  /** The same, handing each entry as one. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    view(lifetime) { entryLifetime, key, value -> handler(entryLifetime, java.util.AbstractMap.SimpleImmutableEntry(key, value)) }
  }
}

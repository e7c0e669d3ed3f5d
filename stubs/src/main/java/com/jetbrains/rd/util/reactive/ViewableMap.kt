// Stand-in for the protocol library's (rd) ViewableMap: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive

class ViewableMap<K, V> : AbstractMutableMap<K, V>(), IViewableMap<K, V> {
  private val map = LinkedHashMap<K, V>()
  private val changes = Signal<IViewableMap.Event<K, V>>()

  override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
    get() = map.entries

  override fun put(key: K, value: V): V? {
    val had = map.containsKey(key)
    val old = map.put(key, value)
    @Suppress("UNCHECKED_CAST")
    when {
      !had -> changes.fire(IViewableMap.Event.Add(key, value))
      old != value -> changes.fire(IViewableMap.Event.Update(key, old as V, value))
    }
    return old
  }

  override fun remove(key: K): V? {
    if (!map.containsKey(key)) return null
    @Suppress("UNCHECKED_CAST")
    val old = map.remove(key) as V
    changes.fire(IViewableMap.Event.Remove(key, old))
    return old
  }

  override fun clear() {
    for (key in map.keys.toList()) remove(key)
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    if (lifetime.isNotAlive) return
    for ((key, value) in map) handler(IViewableMap.Event.Add(key, value))
    changes.advise(lifetime, handler)
  }
}

// Stand-in for the protocol library's (rd) ViewableList: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive

class ViewableList<V> : AbstractMutableList<V>(), IViewableList<V> {
  private val elements = ArrayList<V>()
  private val changes = Signal<IViewableList.Event<V>>()

  override val size: Int
    get() = elements.size

  override fun get(index: Int): V = elements[index]

  override fun add(index: Int, element: V) {
    elements.add(index, element)
    changes.fire(IViewableList.Event.Add(index, element))
  }

  override fun removeAt(index: Int): V {
    val removed = elements.removeAt(index)
    changes.fire(IViewableList.Event.Remove(index, removed))
    return removed
  }

  /**
   * Fires a removal then an addition here; rd fires one update.
   */
  override fun set(index: Int, element: V): V {
    val old = removeAt(index)
    add(index, element)
    return old
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<V>) -> Unit) {
    if (lifetime.isNotAlive) return
    elements.forEachIndexed { index, element -> handler(IViewableList.Event.Add(index, element)) }
    changes.advise(lifetime, handler)
  }
}

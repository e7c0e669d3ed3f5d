// Stand-in for the protocol library's (rd) IViewableList: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A list with its changes: advising hands over each element as added, then each change. */
interface IViewableList<out V> : List<V>, ISource<IViewableList.Event<V>> {
  sealed class Event<out V>(val index: Int) {
    class Add<out V>(index: Int, val newValue: V) : Event<V>(index)
    class Remove<out V>(index: Int, val oldValue: V) : Event<V>(index)
  }

  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, Int, V) -> Unit) {
    advise(lifetime) {
      when (it) {
        is Event.Add -> handler(AddRemove.Add, it.index, it.newValue)
        is Event.Remove -> handler(AddRemove.Remove, it.index, it.oldValue)
      }
    }
  }

  /** Hands each element to the handler with a lifetime that ends when the element is removed. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Int, V) -> Unit) {
    val lifetimes = ArrayList<LifetimeDefinition>()
    adviseAddRemove(lifetime) { kind, index, value ->
      if (kind == AddRemove.Add) {
        val elementLifetime = lifetime.createNested()
        lifetimes.add(index, elementLifetime)
        handler(elementLifetime, index, value)
      }
      else {
        lifetimes.removeAt(index).terminate()
      }
    }
  }
}

// Stand-in for the protocol library's (rd) OptProperty: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive

/** An optional property that fires its change when it gets a value other than the one it holds. */
class OptProperty<T : Any>() : IOptProperty<T> {
  private val changeSignal = Signal<T>()

  @Volatile
  override var valueOrNull: T? = null
    private set

  constructor(initial: T) : this() {
    valueOrNull = initial
  }

  override val change: ISource<T>
    get() = changeSignal

  override fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    changeSignal.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.isNotAlive) return
    valueOrNull?.let(handler)
    changeSignal.advise(lifetime, handler)
  }
}

// Stand-in for the protocol library's (rd) Property: only the members this project calls.
package com.jetbrains.rd.util.reactive

/** A property that fires its change when it gets a value other than the one it holds. */
class Property<T>(initial: T) : IProperty<T> {
  private val changeSignal = Signal<T>()

  override val change: ISource<T>
    get() = changeSignal

  override var value: T = initial
    set(value) {
      if (field == value) return
      field = value
      changeSignal.fire(value)
    }
}

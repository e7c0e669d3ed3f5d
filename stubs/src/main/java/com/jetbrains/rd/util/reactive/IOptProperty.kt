// Stand-in for the protocol library's (rd) IOptProperty: only the members this project calls.
package com.jetbrains.rd.util.reactive

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(newValue: T)
}

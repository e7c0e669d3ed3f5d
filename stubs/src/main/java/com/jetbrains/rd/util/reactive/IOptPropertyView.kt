// Stand-in for the protocol library's (rd) IOptPropertyView: only the members this project calls.
package com.jetbrains.rd.util.reactive

/** A property that may have no value yet: advising hands over the value once there is one, then each new one. */
interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?

  val change: ISource<T>
}

// Stand-in for the protocol library's (rd) Maybe: only the members this project calls.
package com.jetbrains.rd.util

/** A value that may be absent, where null may itself be a value. */
sealed class Maybe<out T> {
  object None : Maybe<Nothing>()

  class Just<out T>(val value: T) : Maybe<T>()

  val asNullable: T?
    get() = (this as? Just)?.value
}

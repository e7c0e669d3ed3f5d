// Stand-in for the protocol library's (rd) RdTaskResult: only the members this project calls.
package com.jetbrains.rd.framework

/** How a call ended: with a value, cancelled, or with an error. */
sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T> : RdTaskResult<T>()
  class Fault<out T>(val error: Throwable) : RdTaskResult<T>()
}

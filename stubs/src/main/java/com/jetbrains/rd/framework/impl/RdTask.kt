// Stand-in for the protocol library's (rd) RdTask: only the members this project calls.
package com.jetbrains.rd.framework.impl

import kotlinx.coroutines.CompletableDeferred

/** The answer to a call, set once. */
class RdTask<T> {
  internal val result = CompletableDeferred<T>()

  fun set(value: T) {
    result.complete(value)
  }

  suspend fun await(): T = result.await()

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
  }
}

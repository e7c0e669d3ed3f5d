package com.intellij.ide.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class AwaitDeferred(private val deferred: Deferred<*>) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? {
    // With the flag set this instance is returned instead of the awaited value.
    if (Flags.isSet()) {
      return this
    }
    return deferred.await()
  }
}

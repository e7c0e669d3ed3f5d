// Stand-in for the host's coroutine functions (com.intellij.platform.util.coroutines): only the members this project calls.
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Maps each element in its own coroutine, all at once; the results keep the order. */
suspend fun <T, R> Collection<T>.mapConcurrent(transform: suspend (T) -> R): List<R> = coroutineScope {
  map { async { transform(it) } }.awaitAll()
}

/** A scope whose job is a child of this scope's, named for debugging. */
fun kotlinx.coroutines.CoroutineScope.childScope(name: String): kotlinx.coroutines.CoroutineScope =
  kotlinx.coroutines.CoroutineScope(coroutineContext + kotlinx.coroutines.SupervisorJob(coroutineContext[kotlinx.coroutines.Job]) +
                                    kotlinx.coroutines.CoroutineName(name))

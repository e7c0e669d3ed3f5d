// Stand-in for the protocol library's (rd) coroutine functions: only the members this project calls.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.ISource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Launches the block in a coroutine that is cancelled when the lifetime ends. */
fun Lifetime.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
  val job = CoroutineScope(context).launch(block = block)
  onTermination { job.cancel() }
  return job
}

/** Waits until the property holds true. */
suspend fun IPropertyView<Boolean>.nextTrueValue(): Boolean = nextValue { it }

/** Waits for the source's next value that meets the condition. */
suspend fun <T> ISource<T>.nextValue(condition: (T) -> Boolean): T {
  val result = CompletableDeferred<T>()
  val lifetime = Lifetime.Eternal.createNested()
  advise(lifetime) { if (condition(it)) result.complete(it) }
  try {
    return result.await()
  }
  finally {
    lifetime.terminate()
  }
}

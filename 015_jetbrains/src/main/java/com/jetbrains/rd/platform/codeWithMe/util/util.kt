package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

/**
 * Runs [block] while the lifetime lasts. When the lifetime ends, [onSoftCancel] asks the block to finish; the block
 * gets [softTimeout] to do so before it is cancelled, and the lifetime's end waits for it.
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  softTimeout: Duration,
  onSoftCancel: () -> Unit,
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = CoroutineScope(context + CoroutineName(name)).launch(block = block)
  onTermination {
    // Asks first, so the block can finish on its own before any cancel.
    onSoftCancel()
    runBlocking {
      // join returns Unit, so null means the timeout passed. The terminating thread blocks until
      // the job has ended.
      if (withTimeoutOrNull(softTimeout) { job.join() } == null) job.cancelAndJoin()
    }
  }
  return job
}

/*
 * Coalesces update requests: each request publishes a fresh deferred as the latest status and
 * queues it, and one lazily started collector runs the update per queued deferred, completing it
 * afterwards.
 */
package com.jetbrains.php.config.library

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class PhpLibraryUpdaterImpl(scope: CoroutineScope, private val update: suspend () -> Unit) : PhpLibraryUpdater {
  /**
   * Holds at most one pending request; a newer one displaces an unconsumed older one.
   */
  private val updateChannel = Channel<CompletableDeferred<Unit>>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  /**
   * Starts already completed, so nothing counts as in progress before the first request.
   */
  private val lastUpdateCompleteStatus = MutableStateFlow(CompletableDeferred(Unit))

  // started lazily on the first update request; a newer request cancels the running update
  private val startUpdates: Job = scope.launch(Dispatchers.Default, start = CoroutineStart.LAZY) {
    updateChannel.consumeAsFlow().collectLatest {
      try {
        update()
      }
      finally {
        // Runs even when a newer request cancels this update, so waiters on this deferred are
        // released.
        it.complete(Unit)
      }
    }
  }

  override fun requestUpdate() {
    startUpdates.start()
    val updateCompleteStatus = CompletableDeferred<Unit>()
    // Published before sending, so waiters see the new request even before it runs.
    lastUpdateCompleteStatus.value = updateCompleteStatus
    updateChannel.trySend(updateCompleteStatus)
  }

  override fun isInProgress(): Boolean = !lastUpdateCompleteStatus.value.isCompleted

  override suspend fun awaitRunningUpdates() {
    // If a newer request replaces the status while waiting, mapLatest switches to awaiting that
    // one instead.
    lastUpdateCompleteStatus.mapLatest {
      it.await()
    }.first()
  }
}

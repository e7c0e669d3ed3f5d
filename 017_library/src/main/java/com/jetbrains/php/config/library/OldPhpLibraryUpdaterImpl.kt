package com.jetbrains.php.config.library

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.delay
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The alarm-style updater: each request cancels the pending run and schedules [update] again after [delay],
 * so requests made within the delay give one run. Stops when [disposable] is disposed.
 */
internal class OldPhpLibraryUpdaterImpl(
  project: Project,
  disposable: Disposable,
  private val delay: Duration,
  private val update: Runnable,
) : PhpLibraryUpdater, Disposable {
  /**
   * One thread, so two runs of update never overlap.
   */
  private val executor = Executors.newSingleThreadScheduledExecutor()

  @Volatile
  private var pending: ScheduledFuture<*>? = null

  init {
    Disposer.register(disposable, this)
  }

  @Synchronized
  override fun requestUpdate() {
    // cancel(false) doesn't interrupt a run already started. A run in progress finishes, and the
    // next one is scheduled after it.
    pending?.cancel(false)
    pending = executor.schedule(update, delay.toMillis(), TimeUnit.MILLISECONDS)
  }

  /**
   * False before the first request, and false once the last scheduled run has completed or been
   * cancelled.
   */
  override fun isInProgress(): Boolean = pending?.isDone == false

  override suspend fun awaitRunningUpdates() {
    // Polls every 10 ms.
    while (isInProgress()) delay(10)
  }

  override fun dispose() {
    // Drops the scheduled run and interrupts one that is running.
    executor.shutdownNow()
  }
}

// Stand-in for the protocol library's (rd) SingleThreadScheduler: only the members this project calls.
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

/** Runs actions one after another on its own daemon thread, until the lifetime ends. */
class SingleThreadScheduler(lifetime: Lifetime, name: String) : IScheduler {
  @Volatile
  private var thread: Thread? = null

  private val executor = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, name).apply { isDaemon = true }.also { thread = it }
  }

  init {
    lifetime.onTermination { executor.shutdownNow() }
  }

  override fun queue(action: () -> Unit) {
    executor.execute(action)
  }

  override val isActive: Boolean
    get() = Thread.currentThread() === thread
}

// Stand-in for the protocol library's (rd) threading functions: only the members this project calls.
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.ExecutorService

/** A scheduler over the executor; its actions are never run at once on the caller's thread. */
fun ExecutorService.asRdScheduler(order: ExecutionOrder): IScheduler = object : IScheduler {
  override fun queue(action: () -> Unit) = execute(action)

  override val isActive: Boolean
    get() = false
}

// Stand-in for the host's RdDispatcher (com.jetbrains.rd.platform.protocol): only the members this project calls.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.asRdScheduler
import java.util.concurrent.Executors

/** The protocol's dispatcher: its own scheduler, and one for work off that thread. */
class RdDispatcher(val scheduler: IScheduler) {
  val backgroundScheduler: IScheduler = background

  private companion object {
    val background: IScheduler = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }.asRdScheduler(ExecutionOrder.OutOfOrder)
  }
}

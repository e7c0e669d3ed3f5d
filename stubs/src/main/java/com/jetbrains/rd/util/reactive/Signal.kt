// Stand-in for the protocol library's (rd) Signal: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each fired value to the handlers advised so far, in the order they were advised. */
class Signal<T> : ISignal<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  /** Where set, the handlers run on this scheduler rather than on the thread that fires. */
  @Volatile
  var scheduler: IScheduler? = null

  override fun fire(value: T) {
    val scheduler = scheduler
    if (scheduler == null) for (handler in handlers) handler(value)
    else scheduler.queue { for (handler in handlers) handler(value) }
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    val entry: (T) -> Unit = { handler(it) }
    if (lifetime.onTerminationIfAlive { handlers.remove(entry) }) handlers.add(entry)
  }
}

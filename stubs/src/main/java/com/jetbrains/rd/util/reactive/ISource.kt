// Stand-in for the protocol library's (rd) ISource: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Something that hands values to its handlers while their lifetime lasts. */
interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)

  /** Hands each value to the handler on the scheduler's thread. */
  fun adviseOn(lifetime: Lifetime, scheduler: IScheduler, handler: (T) -> Unit) {
    advise(lifetime) { value -> scheduler.invokeOrQueue { handler(value) } }
  }
}

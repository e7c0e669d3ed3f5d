// Stand-in for the protocol library's (rd) IScheduler: only the members this project calls.
package com.jetbrains.rd.util.reactive

/** Runs actions on its own thread or threads. */
interface IScheduler {
  fun queue(action: () -> Unit)

  /** True on a thread of this scheduler. */
  val isActive: Boolean

  /** Runs the action at once on a thread of this scheduler, else queues it. */
  fun invokeOrQueue(action: () -> Unit) {
    if (isActive) action() else queue(action)
  }
}

package com.intellij.lang.typescript.compiler

import kotlinx.coroutines.CompletableDeferred
import java.util.PriorityQueue
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/** The priority of the service requests made in a coroutine: lower values run first. */
class TaskPriorityCoroutineContextElement(val priority: Int) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<TaskPriorityCoroutineContextElement>
}

/**
 * Runs tasks one at a time; while one runs, the others wait, and the waiting task of the lowest
 * priority value goes next (the earliest of equal ones).
 */
class PrioritySuspendingTaskQueue {
  abstract class TaskBase<T>(val coroutineContext: CoroutineContext) {
    abstract suspend fun execute(): T?

    val priority: Int get() = coroutineContext[TaskPriorityCoroutineContextElement]?.priority ?: 0
  }

  private class Waiter(val priority: Int, val order: Long, val turn: CompletableDeferred<Unit>)

  /**
   * The order number breaks ties, so tasks of equal priority run first come, first served.
   */
  private val waiting = PriorityQueue<Waiter>(compareBy<Waiter> { it.priority }.thenBy { it.order })
  private var running = false
  private var lastOrder = 0L

  suspend fun <T> run(task: TaskBase<T>): T? {
    val turn = CompletableDeferred<Unit>()
    synchronized(waiting) {
      // Checking running and enqueueing happen under the same lock as passTurn, so no turn is lost
      // between them.
      if (running) waiting.add(Waiter(task.priority, lastOrder++, turn))
      else {
        running = true
        turn.complete(Unit)
      }
    }
    try {
      turn.await()
    }
    catch (e: CancellationException) {
      synchronized(waiting) {
        // If the waiter is no longer queued, the turn was already handed to it. It passes the turn
        // on, or every later task would wait forever.
        if (!waiting.removeIf { it.turn === turn }) passTurn()
      }
      throw e
    }
    try {
      return task.execute()
    }
    finally {
      // In finally, so a failing task still hands on its turn.
      synchronized(waiting) { passTurn() }
    }
  }

  private fun passTurn() {
    val next = waiting.poll()
    // running is cleared only when no one waits. Otherwise the turn goes straight to the next
    // waiter and running stays true.
    if (next == null) running = false else next.turn.complete(Unit)
  }
}

package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  private const val JOIN_TIMEOUT_MILLIS = 5000L

  /** Waits for the thread to end; one that goes on past the timeout is interrupted and waited for again. */
  fun gracefullyJoinThread(thread: Thread) {
    // A thread joining itself would wait forever.
    if (thread === Thread.currentThread()) return
    // Waits at most 5 s, then 5 s more after the interrupt, so about 10 s in all. The thread may
    // still be running afterwards.
    thread.join(JOIN_TIMEOUT_MILLIS)
    if (thread.isAlive) {
      thread.interrupt()
      thread.join(JOIN_TIMEOUT_MILLIS)
    }
  }
}

package com.jetbrains.thinclient.connection.retry

/** The wait before the next connection attempt, in milliseconds. */
class RetryDelays(private val millis: Long) {
  fun current(): Long = millis
}

/**
 * The same 1000 ms before every retry; the wait does not grow from one attempt to the next.
 */
object RetryDelayHolder {
  val delays: RetryDelays = RetryDelays(1000)
}

package com.intellij.ide.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.atomic.AtomicInteger

/** The licensing client's suspend tasks: run, wait out a delay, await a deferred value. */
class CoroutineTasksTest {
  @Test
  fun `RunTask runs its task once per invocation`() = runBlocking {
    val runs = AtomicInteger()
    val task = RunTask { runs.incrementAndGet() }
    task(this)
    // The same task is invoked twice, so it must run each time and not just once.
    task(this)
    assertEquals(2, runs.get())
  }

  @Test
  fun `DelayedRunTask runs its task only after the delay`() = runBlocking {
    val runs = AtomicInteger()
    val started = System.nanoTime()
    DelayedRunTask(200) { runs.incrementAndGet() }(this)
    assertEquals(1, runs.get())
    // 200 ms is 200,000,000 ns. The check is a lower bound only.
    assertTrue(System.nanoTime() - started >= 200_000_000L)
  }

  @Test
  fun `AwaitDeferred suspends until the value is completed`() = runBlocking {
    val deferred = CompletableDeferred<String>()
    val awaiting = async { AwaitDeferred(deferred)(this) }
    // One yield lets the async start and suspend on the deferred before the check.
    yield()
    assertFalse(awaiting.isCompleted)
    deferred.complete("licence")
    assertEquals("licence", awaiting.await())
  }
}

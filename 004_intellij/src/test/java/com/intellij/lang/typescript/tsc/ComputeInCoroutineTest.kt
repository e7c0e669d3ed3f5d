package com.intellij.lang.typescript.tsc

import kotlinx.coroutines.delay
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ComputeInCoroutineTest {
  @Test
  fun returnsTheValueOfTheBlock() {
    assertEquals(42, computeInCoroutine { delay(1); 42 })
  }

  @Test
  fun givesNullWhenTheBlockOutlastsTheTimeout() {
    val start = System.nanoTime()
    // The timeout of 50 ends long before the block's one-minute delay, so null comes back.
    assertNull(computeInCoroutine({ 50L }) { delay(60_000); 1 })
    // The call did not wait out the block's delay.
    assertTrue(System.nanoTime() - start < 30_000_000_000L)
  }
}

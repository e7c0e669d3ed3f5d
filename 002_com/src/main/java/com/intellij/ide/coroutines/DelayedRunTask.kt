package com.intellij.ide.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal class DelayedRunTask(private val delayMillis: Long, private val task: Runnable) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Without the flag the task runs at once, skipping the delay.
    if (Flags.isClear()) {
      delay(delayMillis.milliseconds)
    }
    task.run()
  }
}

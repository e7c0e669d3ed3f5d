package com.intellij.ide.coroutines

import kotlinx.coroutines.CoroutineScope

internal class RunTask(private val task: Runnable) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The flag is queried on every run; the task runs either way.
    Flags.isClear()
    task.run()
  }
}

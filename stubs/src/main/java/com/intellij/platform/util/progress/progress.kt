// Stand-in for the host's progress reporting (com.intellij.platform.util.progress): steps run without being shown.
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

interface ProgressReporter {
  suspend fun <T> indeterminateStep(text: String? = null, action: suspend () -> T): T = action()

  suspend fun <T> itemStep(text: String? = null, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
}

/**
 * Nothing is shown and the size is ignored, unlike the platform, which reports progress.
 */
suspend fun <T> reportProgress(size: Int = 100, action: suspend (reporter: ProgressReporter) -> T): T =
  action(object : ProgressReporter {})

suspend fun <T> indeterminateStep(text: String? = null, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)

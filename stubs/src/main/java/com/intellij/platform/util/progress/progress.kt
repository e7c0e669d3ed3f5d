// Stand-in for the host's progress reporting (com.intellij.platform.util.progress): steps run without being shown.
package com.intellij.platform.util.progress

interface ProgressReporter {
  suspend fun <T> indeterminateStep(text: String? = null, action: suspend () -> T): T = action()
}

suspend fun <T> reportProgress(size: Int = 100, action: suspend (reporter: ProgressReporter) -> T): T =
  action(object : ProgressReporter {})

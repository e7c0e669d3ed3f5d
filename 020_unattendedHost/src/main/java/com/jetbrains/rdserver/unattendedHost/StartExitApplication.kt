/*
 * Shuts down the running application from a coroutine by calling its exit inside a blocking
 * context.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.blockingContext
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.exitApplication() {
  blockingContext {
    // Asks for an exit that is not forced, counts as already confirmed, and does not restart.
    ApplicationManager.getApplication().exit(false, true, false)
  }
}

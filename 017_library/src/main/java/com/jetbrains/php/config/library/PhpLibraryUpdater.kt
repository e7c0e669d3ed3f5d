package com.jetbrains.php.config.library

import com.intellij.openapi.Disposable
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.waitForSmartMode
import com.intellij.util.application
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Deprecated("Use `phpLibraryUpdater` instead, alarm is deprecated")
fun oldPhpLibraryUpdater(project: Project,
                         disposable: Disposable,
                         delay: Duration,
                         update: Runnable): PhpLibraryUpdater =
  OldPhpLibraryUpdaterImpl(project, disposable, delay, update)

@Deprecated("Use `phpLibraryUpdater` instead, long non-cancellable code leads to performance issues")
fun phpLibraryUpdaterNonCancellable(project: Project,
                                    scope: CoroutineScope,
                                    delay: Duration,
                                    update: Runnable): PhpLibraryUpdater =
  phpLibraryUpdater(project, scope,
                    delay.seconds.toDuration(DurationUnit.SECONDS) + delay.nano.toDuration(DurationUnit.NANOSECONDS)
  ) {
    // Cancellation checks inside the runnable do not throw here, so a newer request cannot stop it
    // midway.
    Cancellation.withNonCancelableSection().use {
      update.run()
    }
  }

/**
 * This updater is similar to [oldPhpLibraryUpdater], but it is based on coroutines.
 * Instead of [oldPhpLibraryUpdater]'s alarm, it saves latest update request
 *
 * @param delay time to wait after request update
 * @param update updating code, it is executed only after [delay] and when the project is in smart mode
 */
fun phpLibraryUpdater(
  project: Project,
  scope: CoroutineScope,
  delay: kotlin.time.Duration,
  update: suspend () -> Unit
): PhpLibraryUpdater =
  PhpLibraryUpdaterImpl(scope) {
    // The delay is cancellable: a request made while it runs restarts the wait, so repeated
    // requests are debounced.
    delay(delay)
    // in unit test mode the update is skipped while the project is dumb
    if (!(application.isUnitTestMode && DumbService.isDumb(project))) {
      // Suspends until the project leaves dumb mode, so the update only runs once indexes are
      // available.
      project.waitForSmartMode()
      update()
    }
  }

/** Runs the project's PHP library update on request, coalescing requests made close together into one run. */
interface PhpLibraryUpdater {
  fun requestUpdate()

  fun isInProgress(): Boolean

  /** Returns once the latest requested update has finished. */
  suspend fun awaitRunningUpdates()
}

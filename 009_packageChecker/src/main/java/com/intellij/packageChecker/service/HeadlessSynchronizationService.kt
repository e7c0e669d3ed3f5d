/*
 * Lets headless runs suspend until package checking has finished, with a timeout. Two
 * CompletableDeferred gates hold the shared state: checkPackagesCompleted is completed with true
 * by setCheckPackagesCompleted, and a gate is completed with false when a wait on it times out.
 * Waits return false at once outside the IdeHeadlessService mode or when the gate is already
 * completed. waitForLibrariesFqnVulnerabilitiesCollected waits for whichever comes first: the
 * first non-null vulnerability value or the timeout on its own gate.
 */
package com.intellij.packageChecker.service

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.progress.util.ProgressIndicatorBase
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.RegistryKeys
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import org.jetbrains.annotations.TestOnly
import org.jetbrains.annotations.VisibleForTesting
import org.jetbrains.security.ApplicationMode

@Service(Service.Level.PROJECT)
class HeadlessSynchronizationService(private val project: Project) {
  /**
   * Read once at construction, so later registry changes do not affect an existing service
   * instance.
   */
  private val timeout = RegistryKeys.getSynchronizationTimeout()

  internal val checkPackagesCompleted = CompletableDeferred<Boolean>()
  private val librariesFqnVulnerabilitiesTimeout = CompletableDeferred<Boolean>()

  init {
    PackageChecker.getInstance(project) // initialize
  }

  fun setCheckPackagesCompleted() {
    // Only the first completion counts, so a call after a timeout has completed the gate with
    // false leaves it false.
    checkPackagesCompleted.complete(true)
  }

  @VisibleForTesting
  fun isCheckPackagesCompleted(): Boolean = checkPackagesCompleted.isCompleted

  @TestOnly
  fun waitForPackagesCheck() {
    // Blocks the calling thread under a new progress indicator until the gate completes, with no
    // timeout.
    ProgressManager.getInstance().runProcess({ runBlockingCancellable { checkPackagesCompleted.await() } }, ProgressIndicatorBase())
  }

  fun isHeadlessMode(): Boolean {
    val packageChecker = PackageChecker.getInstance(project)
    return packageChecker.getApplicationModeLiteral() == ApplicationMode.IdeHeadlessService.ordinal
  }

  suspend fun waitForLibrariesFqnVulnerabilitiesCollected(librariesFqnVulnerabilitiesFlow: Flow<VulnerableApiService.LibrariesFqnVulnerabilities?>) {
    if (!isHeadlessMode()) {
      return
    }

    // whichever comes first: collected vulnerabilities or the end of the synchronization wait
    merge(
      flow {
        // Suspends until the flow yields a non-null value. Emitting then ends the merged first(),
        // which cancels the timeout branch.
        librariesFqnVulnerabilitiesFlow.filterNotNull().first()
        emit(Unit)
      },
      flow {
        // Nothing else here completes this gate, so this branch only ends when the timeout fires.
        waitForHeadlessSynchronization(librariesFqnVulnerabilitiesTimeout, "librariesFqnVulnerabilitiesTimeout")
        emit(Unit)
      }
    ).first()
  }

  suspend fun waitForCheckPackagesCompleted(): Boolean {
    return waitForHeadlessSynchronization(checkPackagesCompleted, "checkPackagesCompleted")
  }

  private suspend fun waitForHeadlessSynchronization(completable: CompletableDeferred<Boolean>, completableName: String): Boolean {
    var result: Boolean? = null
    if (isHeadlessMode() && !completable.isCompleted) {
      try {
        withTimeout(timeout) {
          logger.debug("start waiting for synchronization on $completableName")

          result = completable.await()
        }
      }
      catch (e: TimeoutCancellationException) {
        logger.error("timeout occurred while waiting for synchronization on $completableName, timeout is $timeout", e)

        // Marks the gate done, so later waits on it skip waiting and return false.
        completable.complete(false)
      }

      // result stays null only when the timeout fired before await returned.
      return result ?: false
    }

    logger.debug("do not need to wait for headless synchronization on $completableName")

    return false
  }

  companion object {
    fun getInstance(project: Project): HeadlessSynchronizationService = project.service()

    val logger: Logger = logger<HeadlessSynchronizationService>()
  }
}

/*
 * Starts the unattended host and then hands the rest of the launch to another application starter.
 * Both premain and start first run the matching UnattendedStarterUtil step. Each then drops the
 * first argument, filters the rest through stripRemoteDevArguments, and looks up the delegate from
 * the first remaining argument, so the delegate is resolved separately in each phase. start also
 * passes the cleaned arguments to beforeDelegatingInStart before running the delegate. External
 * command lines are cleaned the same way and forwarded to CommandLineProcessor.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.DefaultPorts
import com.jetbrains.rdserver.ports.PortSpec
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext

/**
 * [ApplicationStarter] that starts the unattended host and then delegates to the starter named by the first
 * remaining argument, falling back to [IdeStarter]
 */
@Suppress("removal")
class UnattendedHostUniversalStarter : ModernApplicationStarter() {

  private fun getCleanedArguments(args: List<String>): List<String> {
    // The first element is dropped before filtering, so [x, y, z] reaches stripRemoteDevArguments
    // as [y, z].
    val mainArgs = args.drop(1)
    return UnattendedStarterUtil.stripRemoteDevArguments(mainArgs).toList()
  }

  /**
   * A new IdeStarter is used when the list is empty or findStarter returns null for the first
   * element.
   */
  private fun getDelegateStarter(args: List<String>): ApplicationStarter =
    args.getOrNull(0)?.let { findStarter(it) } ?: IdeStarter()

  open val defaultPort: PortSpec = DefaultPorts.DEFAULT

  private var headless: Boolean = false

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()

    val cleanedArguments = getCleanedArguments(args)

    val delegateStarter = getDelegateStarter(cleanedArguments)
    delegateStarter.premain(cleanedArguments)
  }

  open suspend fun beforeDelegatingInStart(args: List<String>) = Unit

  override suspend fun start(args: List<String>) {
    // UnattendedStarterUtil.start receives the arguments with only the first one dropped, before
    // any remote-dev stripping.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)

    beforeDelegatingInStart(cleanedArguments)

    val delegateStarter = getDelegateStarter(cleanedArguments)

    // Modern starters are awaited directly in the current coroutine context, which skips the
    // modality dispatch below.
    if (delegateStarter is ModernApplicationStarter) {
      return delegateStarter.start(cleanedArguments)
    }

    // Legacy starters run main on the EDT, with any modality for ANY_MODALITY, or in the inherited
    // context for NOT_IN_EDT.
    @Suppress("DEPRECATION")
    val dispatcher = when (delegateStarter.requiredModality) {
      ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
      ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
      else -> Dispatchers.EDT
    }

    withContext(dispatcher) {
      @Suppress("DEPRECATION")
      delegateStarter.main(cleanedArguments)
    }
  }

  override fun isHeadless(): Boolean = headless

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArguments = getCleanedArguments(args)

    val future = CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory).future
    // Suspends until the command line processor's future completes, then returns its CliResult.
    return future.await()
  }

}

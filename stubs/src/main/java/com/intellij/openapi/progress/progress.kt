// Stand-in for the host's progress functions (com.intellij.openapi.progress): only the members this project calls.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Unlike the platform, cancelling the caller's progress indicator does not cancel the action.
 */
fun <T> runBlockingCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking { action() }

fun <T> runBlockingMaybeCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking { action() }

/** Runs blocking code from a coroutine; the stand-in host has no cancellation context to hand on. */
suspend fun <T> blockingContext(action: () -> T): T = action()

/*
 * Runs a suspending computation while blocking the calling thread cancellably, with a time limit
 * and a task priority chosen from the caller's context, and returns null when the limit expires.
 * The caller's OpenTelemetry context is carried into the coroutine. The two await helpers use it
 * with the short limit, and only when some future is not yet done.
 */
package com.intellij.lang.typescript.tsc

import com.intellij.codeInsight.completion.CompletionProgressIndicator
import com.intellij.concurrency.ThreadContext
import com.intellij.lang.javascript.highlighting.JSSemanticHighlightingVisitor
import com.intellij.lang.javascript.service.JSLanguageServiceUtil
import com.intellij.lang.typescript.compiler.TaskPriorityCoroutineContextElement
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.util.application
import com.intellij.util.io.await
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The dispatch thread passes 600 to getTimeout; a result of zero or below means no limit and
 * becomes Long.MAX_VALUE.
 */
private val getDefaultTimeoutMs: (Boolean) -> Long = { isDispatchThread ->
  when {
    isDispatchThread -> JSLanguageServiceUtil.getTimeout(600)
    else -> JSLanguageServiceUtil.getTimeout()
  }.takeIf { it > 0 } ?: Long.MAX_VALUE
}

/**
 * Fixed 5 ms limit, whatever the thread.
 */
val getShortTimeoutMs: (Boolean) -> Long = { 5L }

fun <T> computeInCoroutine(
  getTimeout: (isDispatchThread: Boolean) -> Long = getDefaultTimeoutMs,
  computation: suspend CoroutineScope.() -> T?,
): T? {
  // True on the dispatch thread, or when the thread context's coroutine is named
  // runUpdateSessionForInputEvent.
  val isFromDispatchThread = if (!application.isDispatchThread) {
    // input event sessions are treated like the dispatch thread
    val awaitInteractiveCompletionCancellableCoroutineName = ThreadContext.currentThreadContext()[CoroutineName]
    awaitInteractiveCompletionCancellableCoroutineName?.name == "runUpdateSessionForInputEvent"
  }
  else {
    true
  }

  val isFromCompletion = ProgressManager.getGlobalProgressIndicator() is CompletionProgressIndicator
  val isFromSemanticHighlighting = JSSemanticHighlightingVisitor.IS_FROM_SEMANTIC_HIGHLIGHTING.get()

  // Read before runBlockingCancellable, so the caller's tracing context, not the coroutine's, is
  // propagated.
  val contextFromTheBackgroundThread = Context.current()

  return runBlockingCancellable {
    // The first matching case wins, so a completion call made on the dispatch thread gets -3, not
    // -2.
    val corePriority = when {
      isFromDispatchThread -> -3
      isFromCompletion -> -2
      isFromSemanticHighlighting -> -1
      else -> 0
    }

    var newContext = coroutineContext
    // Priority 0 adds no element and keeps the inherited context.
    if (corePriority != 0) {
      newContext += TaskPriorityCoroutineContextElement(corePriority)
    }

    withContext(newContext + contextFromTheBackgroundThread.asContextElement()) {
      when {
        // Outside unit tests a timeout returns null quietly; in tests it is also logged as an
        // error.
        !ApplicationManager.getApplication().isUnitTestMode ->
          withTimeoutOrNull(getTimeout(isFromDispatchThread), computation)

        else ->
          try {
            withTimeout(getTimeout(isFromDispatchThread), computation)
          }
          catch (e: TimeoutCancellationException) {
            Logger.getInstance(CoroutineScope::class.java).error(RuntimeException("Computation $computation timed out", e))
            null
          }
      }
    }
  }
}

fun <T : Any> awaitFutureShort(future: Future<T?>?): T? {
  if (future != null && !future.isDone) {
    return computeInCoroutine(getShortTimeoutMs) {
      future.await()
    }
  }
  else {
    // A null future gives null, and a finished one returns at once without blocking.
    return future?.get()
  }
}

fun <T : Any> awaitAllShort(vararg futureArray: Future<T>?): List<T?> {
  return if (futureArray.any { it != null && !it.isDone }) {
    computeInCoroutine(getShortTimeoutMs) {
      futureArray.map {
        it?.await()
      }
    } ?: futureArray.indices.map {
      null
    }
  }
  else {
    futureArray.map {
      it?.get()
    }
  }
}

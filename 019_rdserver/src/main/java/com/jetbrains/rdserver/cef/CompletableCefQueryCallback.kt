package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.CompletableDeferred
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.callback.CefQueryCallback

/** A query's cancellation by the router (a handler removed or its queries dropped), with the reason. */
class OurCancellationException(message: String) : Exception(message)

/** The callback a handler answers a client's query through; the router awaits the answer. */
class CompletableCefQueryCallback(val browser: CefBrowser) : CefQueryCallback {
  /**
   * The answer completes only once. Whichever of success, failure or cancel comes first wins, and
   * later calls change nothing.
   */
  private val answer = CompletableDeferred<RdCefQueryResponse>()

  override fun success(response: String) {
    answer.complete(RdCefQuerySuccess(response))
  }

  override fun failure(errorCode: Int, errorMessage: String) {
    answer.complete(RdCefQueryFailure(errorCode, errorMessage))
  }

  /**
   * await then throws OurCancellationException with this message instead of returning a response.
   */
  fun cancel(message: String) {
    answer.completeExceptionally(OurCancellationException(message))
  }

  suspend fun await(): RdCefQueryResponse = answer.await()
}

/** The client's frame as the backend's handlers see it. */
fun RdCefFrame.fromModel(): CefFrame = CefFrame { url }

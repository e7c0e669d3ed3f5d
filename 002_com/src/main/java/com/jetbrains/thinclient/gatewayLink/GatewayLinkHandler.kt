package com.jetbrains.thinclient.gatewayLink

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.DownloadSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

/** A link request from the launcher: connect to a url, or disconnect. */
sealed interface ConnectionRequest

/** Follows the launcher's link requests for a user: connects, disconnects and re-targets the running connection. */
class GatewayLinkHandler(val userName: String, private val scope: CoroutineScope) {
  /**
   * collectLatest in trackConnection follows urlFlow, so setting a new source re-targets the
   * running job without starting another.
   */
  class ConnectionProcess(val urlFlow: MutableStateFlow<DownloadSource>, val job: Job)

  object Disconnect : ConnectionRequest

  class NewConnection(val url: String) : ConnectionRequest

  suspend fun handle(requests: Flow<ConnectionRequest>) {
    // One tracker gets every request, and so does the same ref, which starts out null. Whatever
    // the tracker keeps there lasts across requests.
    requests.collect(ConnectionTracker(Ref.ObjectRef(), this, scope))
  }

  fun close() {
    // Cancels the whole scope along with the jobs started in it. Coroutines launched in a
    // cancelled scope are cancelled at once, so the handler can't connect again after this.
    scope.cancel()
  }

  companion object {
    val logger: Logger = Logger.getInstance(GatewayLinkHandler::class.java)
  }
}

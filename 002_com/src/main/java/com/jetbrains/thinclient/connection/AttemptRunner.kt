package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration

/** Starts the attached session, then runs the block on it. */
class AttemptRunner(
  private val attempt: DownloadAttempt,
  private val session: Session,
  private val acquireElapsedTime: Duration,
  private val block: suspend Session.() -> Unit,
) {
  /**
   * The session is started before the block, so the block always sees a started session; if
   * starting throws, the block never runs.
   */
  suspend fun run(scope: CoroutineScope) {
    SessionStartLambda(session, attempt.connection).invoke(scope)
    session.block()
  }
}

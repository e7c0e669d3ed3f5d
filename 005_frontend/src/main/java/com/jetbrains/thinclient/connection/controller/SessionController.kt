package com.jetbrains.thinclient.connection.controller

import com.jetbrains.rd.platform.codeWithMe.session.states.SessionState
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/** Takes the session's states one at a time, in the order they are sent, and ends the client when told. */
abstract class SessionController(protected val scope: CoroutineScope) {
  /**
   * The channel is unlimited, so trySend never fails for capacity and sendState never blocks its
   * caller.
   */
  private val states = Channel<SessionState>(Channel.UNLIMITED)

  init {
    // A single consumer finishes each state before taking the next.
    scope.launch {
      for (state in states) handleState(state)
    }
  }

  abstract suspend fun handleState(state: SessionState)

  fun sendState(state: SessionState) {
    states.trySend(state)
  }

  /** The connection code an exit code stands for; an unknown one is an internal error. */
  fun exitCodeToConnectionCode(exitCode: Int): ConnectionCode =
    ConnectionCode.entries.firstOrNull { it.code == exitCode } ?: ConnectionCode.INTERNAL_ERROR

  fun closeWithExitCode(exitCode: Int) {
    // Cancelling the scope stops the state loop before the process exits.
    scope.cancel()
    exitProcess(exitCode)
  }
}

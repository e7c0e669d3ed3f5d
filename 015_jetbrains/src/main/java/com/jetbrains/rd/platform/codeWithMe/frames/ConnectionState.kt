package com.jetbrains.rd.platform.codeWithMe.frames

/** The state of a connection: connecting, then ready, and at last stopped, failed or finished. */
sealed class ConnectionState {
  /**
   * Prints the bare class name, such as ReadyState, for logs.
   */
  override fun toString(): String = javaClass.simpleName
}

object ConnectingState : ConnectionState()

object ReadyState : ConnectionState()

object StoppedState : ConnectionState()

object FinishedState : ConnectionState()

class FailedState(val error: Throwable) : ConnectionState() {
  /**
   * Includes the error, so logs show why the connection failed.
   */
  override fun toString() = "FailedState($error)"
}

package com.jetbrains.rd.platform.codeWithMe.state.machine

/** The states of a connection, from idle to closed; [SharedStateHolder] rules which may follow which. */
sealed class ConnectionState {
  /**
   * Each state prints as its object's name, for example "Connected".
   */
  override fun toString(): String = javaClass.simpleName
}

object Idle : ConnectionState()

object Connecting : ConnectionState()

object Connected : ConnectionState()

object Reconnecting : ConnectionState()

object Disconnected : ConnectionState()

object Failed : ConnectionState()

object Closed : ConnectionState()

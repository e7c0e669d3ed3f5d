package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.isAlive

/** Starts a session on its connection: a connection still in its initial state becomes ready. */
internal object SessionStarter {
  /**
   * The connection is marked ready only while the session's lifetime is alive and its state still
   * equals initialState. A late call, or one made after the state has moved on, does nothing.
   */
  fun start(initialState: Boolean, session: Session, connection: Connection) {
    if (session.lifetime.isAlive && connection.connectedState.value == initialState) connection.markReady()
  }
}

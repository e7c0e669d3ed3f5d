package com.intellij.cwm.plugin.common.lobby

import com.intellij.cwm.plugin.licensing.Session

/** A connection to the lobby server. */
interface LobbyClient

/** A session opened through the lobby server: [listen] serves the lobby's requests, [awaitSession] waits for the session. */
interface LobbySessionClient : LobbyClient {
  /**
   * Both functions suspend, so they must be called from a coroutine.
   */
  suspend fun listen()

  suspend fun awaitSession(): Session
}

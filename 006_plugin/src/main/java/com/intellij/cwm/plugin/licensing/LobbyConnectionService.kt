package com.intellij.cwm.plugin.licensing

import com.intellij.cwm.plugin.common.lobby.LobbyClient
import com.intellij.cwm.plugin.common.lobby.LobbySessionClient
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ServerInfo
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnClient
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.URI
import java.util.UUID

/** Starts the project's sessions: a local one on an interface and port, or one through the lobby server. */
@Service(Service.Level.PROJECT)
class LobbyConnectionService(private val project: Project) {
  companion object {
    fun getInstance(project: Project): LobbyConnectionService = project.service()
  }

  /** The lobby's answer to a registered session. */
  class Registration(val info: Info) {
    class Info(val connectionId: String, val credentials: String)
  }

  /** A session that clients join directly at [address]:[port], with a new token; it ends with [lifetime]. */
  fun startLocalSession(lifetime: Lifetime, address: String, port: Int): Session {
    // The nested definition ends when [lifetime] does, and it can be terminated on its own to end
    // just this session.
    val definition = lifetime.createNested()
    // A random UUID per call, so every local session gets a fresh token.
    val token = UUID.randomUUID().toString()
    return Session(URI("tcp", null, address, port, null, null, null), token, definition)
  }

  /** A session through the lobby server. Its protocol is not in this tree, so no lobby session is opened. */
  fun openSession(lifetime: Lifetime): LobbySessionClient = throw UnsupportedOperationException(noLobby)

  /**
   * Like openSession and startConnections, this always throws UnsupportedOperationException.
   */
  fun register(lobbyClient: LobbyClient, serverInfo: ServerInfo, sessionData: SessionData, hostCertificate: HostCertificate): Registration =
    throw UnsupportedOperationException(noLobby)

  fun startConnections(lobbyClient: LobbyClient, lifetime: Lifetime, connectionId: String, socket: DatagramSocketWrapper,
                       turnClient: TurnClient?, credentials: String, hostCertificate: HostCertificate): Unit =
    throw UnsupportedOperationException(noLobby)

  /**
   * Declared after the functions but read only when one of them runs, which is after construction.
   */
  private val noLobby = "The lobby server's protocol is not part of this program"
}

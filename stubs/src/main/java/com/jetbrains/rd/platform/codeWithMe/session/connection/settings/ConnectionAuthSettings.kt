// Stand-in for the host's ConnectionAuthSettings (remote development sessions): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.session.connection.settings

import com.jetbrains.rd.platform.codeWithMe.state.SessionState
import com.jetbrains.rdserver.access.handshake.SessionAcceptanceHandler

/** How a connection is let in: whether it is the server's side, who accepts it, and the session's state. */
class ConnectionAuthSettings(
  val isServer: Boolean,
  val challengeHandler: SessionAcceptanceHandler,
  val sessionState: () -> SessionState,
)

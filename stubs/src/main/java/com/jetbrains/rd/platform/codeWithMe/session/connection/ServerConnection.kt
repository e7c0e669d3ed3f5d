// Stand-in for the host's ServerConnection (remote development sessions): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.session.connection

import com.jetbrains.rd.platform.codeWithMe.session.connection.settings.ConnectionAuthSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** The backend's side of a client's connection; the stand-in host runs no protocol over it. */
class ServerConnection(
  override val lifetime: Lifetime,
  val definition: LifetimeDefinition,
  override val sessionId: String,
  val authSettings: ConnectionAuthSettings,
  val isDirect: Boolean,
  val transport: SocketTransport,
) : Connection

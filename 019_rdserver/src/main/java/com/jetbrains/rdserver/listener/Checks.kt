package com.jetbrains.rdserver.listener

import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.platform.codeWithMe.session.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.session.connection.incoming.IncomingConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView

/** The connection manager's checks that the listener hands each accepted connection to. */
interface Checks {
  /** The state of the session that connections join. */
  val sessionState: IPropertyView<*>

  /**
   * Whether connections that carry this session id may join.
   */
  fun isSessionAccepted(sessionId: String): Boolean

  /** Decides on an incoming connection and, when it is let in, accepts it. */
  suspend fun acceptIncomingConnection(lifetime: Lifetime, transportType: TransportType, sessionId: String,
                                       sessionTokenProvider: SessionTokenProvider, autoAccept: Boolean,
                                       incomingConnection: IncomingConnection)
}

package com.jetbrains.rd.platform.codeWithMe.session.quic.accept

import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.platform.codeWithMe.session.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.session.quic.QuicClientConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Makes an accepted connection for the lifetime and keeps it while the session's token lets it in. */
class ConnectionAcceptor(val name: String, val transportType: TransportType,
                         private val create: (Lifetime, LifetimeDefinition) -> QuicClientConnection) {
  suspend fun accept(lifetime: Lifetime, sessionTokenProvider: SessionTokenProvider): QuicClientConnection? {
    // The connection lives on a nested lifetime, so rejecting it ends it without ending the outer
    // lifetime.
    val definition = lifetime.createNested()
    // The same definition serves as the lifetime and as the handle that ends it.
    val connection = create(definition, definition)
    val token = sessionTokenProvider.getToken()
    // A missing token is rejected just as a failed check is.
    if (token == null || !connection.authenticator.authenticate(token)) {
      definition.terminate()
      return null
    }
    return connection
  }
}

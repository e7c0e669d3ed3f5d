// Stand-in for the host's IncomingConnection (remote development sessions): only the members this project calls.
// It stands beside 019, its only user, since its transport type is 015's, which stubs/ cannot see.
package com.jetbrains.rd.platform.codeWithMe.session.connection.incoming

import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.platform.codeWithMe.session.connection.Connection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A client that knocked: accepting it makes its connection for the given lifetime. */
class IncomingConnection(
  val sessionId: String,
  val transportType: TransportType,
  private val factory: (Lifetime, LifetimeDefinition) -> Connection,
) {
  fun accept(lifetime: Lifetime): Connection {
    // The nested lifetime is passed both as the connection's lifetime and as its definition. The
    // connection can end it without ending the given lifetime, and it still ends when the given
    // lifetime does.
    val definition = lifetime.createNested()
    return factory(definition, definition)
  }
}

// Stand-in for the host's Connection (remote development sessions): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.session.connection

import com.jetbrains.rd.util.lifetime.Lifetime

/** A connection of a client to the backend, alive for its lifetime. */
interface Connection {
  val lifetime: Lifetime
  val sessionId: String
}

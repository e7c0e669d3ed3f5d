// Stand-in for the host's SocketTransport (remote development sessions): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.session.connection

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.channels.SocketChannel

/** The protocol's wire over an accepted socket; the socket closes when the lifetime ends. */
class SocketTransport(val lifetime: LifetimeDefinition, val sessionId: String, val channel: SocketChannel) {
  init {
    lifetime.onTermination { channel.close() }
  }
}

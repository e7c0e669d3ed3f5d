package com.jetbrains.thinclient.connection

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.codeWithMe.W.l
import com.jetbrains.rd.platform.codeWithMe.c.b
import com.jetbrains.rd.platform.codeWithMe.c.n
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionProperties
import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.handshake.HostAgent
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/** A client's live session with the host: its protocol over the wire, for the lifetime. */
class Session(
  val lifetime: Lifetime,
  val protocol: Protocol,
  val listenerManager: FrontendProtocolExtListenerManager,
  val connectionProperties: ConnectionProperties,
  val certificate: X509Certificate?,
  val agent: HostAgent,
  val wire: ProtocolWire,
  val pingTracker: ProtocolPingTracker,
) {
  // The session layer's connection, product and state holder, and the session's id and name: nothing in the source fills them.
  val connectionInfo = n()
  val productInfo = b()
  val stateHolder = l()
  val sessionInfo = Info("", "")

  /**
   * A plain class, not a data class: two Infos with equal fields are not equal.
   */
  class Info(val id: String, val name: String)
}

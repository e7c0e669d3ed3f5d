package com.jetbrains.thinclient.connection

import com.jetbrains.rd.framework.Protocol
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
)

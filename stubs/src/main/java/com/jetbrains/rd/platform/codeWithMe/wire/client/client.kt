// Stand-in for the host's client wire (rd.platform.codeWithMe.wire.client): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.wire.client

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.TransportSettings
import com.jetbrains.rd.platform.codeWithMe.wire.Connected
import com.jetbrains.rd.platform.codeWithMe.wire.Failed
import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.platform.codeWithMe.wire.client.registry.WireRegistry
import com.jetbrains.rd.platform.codeWithMe.wire.transport.channel.TransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.io.IOException
import java.nio.channels.Channel

/** Answers the host's authentication request. */
interface WireAuthHandler

/** How the host answered the client's identification. */
sealed class IdentificationResult

object Identified : IdentificationResult()

object WrongHost : IdentificationResult()

/** Identifies the client to the host over the transport; the stand-in host knows any client whose channel is open. */
object ClientIdentification {
  fun identify(clientId: ClientId, registry: WireRegistry, transport: TransportInfo<*>): IdentificationResult? {
    val channel = transport.channel() as? Channel ?: return null
    return if (channel.isOpen) Identified else null
  }
}

/** The client's wire over the transport: connected while its channel is open, failed when it is closed. */
class ClientWire(
  val lifetime: Lifetime,
  dispatcher: IScheduler,
  val id: String,
  val clientId: ClientId,
  val transport: TransportInfo<*>,
  val isServer: Boolean,
  val onWireDataRead: (ClientWire, Int, ByteArray) -> Unit,
  val authHandler: WireAuthHandler,
  val connectionProperties: TransportSettings,
) : ProtocolWire(dispatcher) {
  init {
    val channel = transport.channel() as? Channel
    moveTo(if (channel != null && channel.isOpen) Connected else Failed(IOException("Transport ${transport.name} is closed")))
  }
}

/** A connected wire, for its lifetime. */
class WireConnection(val wire: ClientWire, val lifetime: Lifetime)

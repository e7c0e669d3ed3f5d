// Stand-in for the host's wire transports (rd.platform.codeWithMe.wire.transport.channel): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.wire.transport.channel

import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.Closeable
import java.nio.channels.Pipe

/** A connected transport: its name and channel. */
class TransportInfo<C : Closeable>(val name: String, private val channel: C) {
  fun channel(): C = channel
}

/** Opens the transport a wire runs over; the stand-in's is an in-process pipe, closed with the lifetime. */
class Transport(private val lifetime: Lifetime) {
  private var properties = ConnectionProperties()

  fun configure(properties: ConnectionProperties) {
    this.properties = properties
  }

  suspend fun connect(connectionLifetime: Lifetime): TransportInfo<Pipe.SinkChannel> {
    val pipe = Pipe.open()
    val channel = pipe.sink()
    connectionLifetime.onTermination(channel)
    lifetime.onTermination(channel)
    return TransportInfo("pipe", channel)
  }
}

package com.jetbrains.rd.platform.codeWithMe.creators

import com.jetbrains.rd.platform.codeWithMe.channel.FrameTransport
import com.jetbrains.rd.platform.codeWithMe.socket.PingSettings
import java.nio.channels.ByteChannel

/** A connection a [Creator] made: its wire, the channel its handshake goes through, and its session. */
interface CreatorsResult {
  val name: String

  val transportWire: ByteChannel

  val messageChannel: MessageChannel

  val session: PingSettings

  fun setId(id: Int)

  /** Hands the transport over the wire to the session, which answers with the handshake's result. */
  interface MessageChannel {
    fun send(transport: FrameTransport)

    // Typed Any, so the caller must check which kind of answer it got.
    suspend fun receive(): Any
  }
}

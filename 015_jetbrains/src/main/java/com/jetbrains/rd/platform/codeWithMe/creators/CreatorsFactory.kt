package com.jetbrains.rd.platform.codeWithMe.creators

import com.jetbrains.rd.platform.codeWithMe.channel.FrameChannel
import com.jetbrains.rd.platform.codeWithMe.channel.FrameTransport
import com.jetbrains.rd.util.lifetime.Lifetime
import java.nio.channels.ByteChannel

object CreatorsFactory {
  /** The frame transport over a connection's wire; it lasts as long as the wire is open. */
  fun createTransport(wire: ByteChannel): FrameTransport = FrameChannel(Lifetime.Eternal, wire.toString(), wire)
}

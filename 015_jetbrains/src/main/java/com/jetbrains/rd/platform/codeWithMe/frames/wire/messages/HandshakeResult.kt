package com.jetbrains.rd.platform.codeWithMe.frames.wire.messages

/** The other side's answer to a connection's handshake. */
class HandshakeResult(val isAccepted: Boolean) {
  override fun toString() = "HandshakeResult(accepted=$isAccepted)"
}

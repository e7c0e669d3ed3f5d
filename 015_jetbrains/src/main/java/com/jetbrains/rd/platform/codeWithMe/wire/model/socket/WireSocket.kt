package com.jetbrains.rd.platform.codeWithMe.wire.model.socket

/** The socket a wire sends its messages through. */
interface WireSocket

package com.jetbrains.rd.platform.codeWithMe.network.quic

import java.io.IOException

/** A QUIC connection that closed before it was established. */
class QuicTimeoutException(message: String) : IOException(message)

package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.rd.platform.codeWithMe.frames.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.frames.ObservableProperty
import java.util.concurrent.BlockingDeque

/** A QUIC stream: its state, the bytes received and to send, and the queue that wakes the thread serving it. */
abstract class QuicStreamTransport {
  /**
   * The stream's connection state, which can be observed for changes.
   */
  abstract fun getConnected(): ObservableProperty<ConnectionState>

  abstract fun getName(): String

  /**
   * Bytes that came in on the stream, in order.
   */
  abstract fun getReceivedQueue(): BlockingDeque<ByteArray>

  /**
   * Bytes waiting to go out on the stream.
   */
  abstract fun getToSendQueue(): BlockingDeque<ByteArray>

  /**
   * Putting a value here wakes the thread serving the stream.
   */
  abstract fun getWakeupQueue(): BlockingDeque<Boolean>
}

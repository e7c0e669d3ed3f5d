package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList

/** A port forwarded between the two sides: where it listens, its state and the connections through it. */
class RdForwardedPort(
  val portNumber: Int,
  val portStrategy: PortStrategy,
  val desiredSocketAddress: RdSocketAddress? = null,
) {
  /**
   * Holds no value until the port's state is first set, so readers must allow for a state not
   * known yet.
   */
  val rdPortState = OptProperty<RdPortState>()
  val connections = ViewableList<RdConnection>()
}

/** What to do when the port is taken: fail, or listen on another one. */
enum class PortStrategy { ERROR_WHEN_BUSY, REASSIGN_WHEN_BUSY }

enum class SocketState { LISTENING, CLOSED }

data class RdSocketAddress(val host: String, val port: Int)

data class RdPortState(val socketState: SocketState, val socketAddress: RdSocketAddress?, val error: String?)

/**
 * One connection through a forwarded port: the data each way, the end that is ready, and the shutdowns of each
 * side's input and output.
 */
class RdConnection(val connectionId: String, val clientInitiatedPortNumber: Int) {
  /**
   * Each direction has its own signal, so traffic toward the server and traffic toward the
   * destination never share one stream.
   */
  val toServerSocket = Signal<DebugTrafficInfo>()
  val toDestinationSocket = Signal<DebugTrafficInfo>()
  val ready = Signal<Unit>()
  /**
   * Input and output shutdowns are signalled separately for each socket. One direction can be
   * closed while the other still carries data.
   */
  val acceptedConnectionSocketInputShutdown = Signal<Unit>()
  val acceptedConnectionSocketOutputShutdown = Signal<Unit>()
  val destinationSocketInputShutdown = Signal<Unit>()
  val destinationSocketOutputShutdown = Signal<Unit>()
}

/** A batch of forwarded bytes, numbered in the order it was read. */
class DebugTrafficInfo(val counter: Int, val bytes: ByteArray)

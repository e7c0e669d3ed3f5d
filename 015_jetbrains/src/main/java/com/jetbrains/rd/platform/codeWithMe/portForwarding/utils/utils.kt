package com.jetbrains.rd.platform.codeWithMe.portForwarding.utils

import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.codeWithMe.model.RdSocketAddress
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Signal
import java.net.InetSocketAddress

/** A port state for the log. */
fun readable(state: RdPortState): String =
  state.socketState.name + (state.socketAddress?.let { " ${it.host}:${it.port}" } ?: "") + (state.error?.let { " ($it)" } ?: "")

/** The scheduler on which the connection's signals reach their handlers. */
var RdConnection.scheduler: IScheduler?
  get() = toDestinationSocket.scheduler
  set(value) {
    // The getter reads only toDestinationSocket, so all seven signals agree only when the
    // scheduler is set through this setter.
    for (signal in listOf<Signal<*>>(toServerSocket, toDestinationSocket, ready, acceptedConnectionSocketInputShutdown,
                                     acceptedConnectionSocketOutputShutdown, destinationSocketInputShutdown,
                                     destinationSocketOutputShutdown)) signal.scheduler = value
  }

/**
 * A host name is resolved here, and a port outside 0..65535 throws IllegalArgumentException.
 */
fun RdSocketAddress.toSocketAddress(): InetSocketAddress = InetSocketAddress(host, port)

/**
 * hostString gives the name or literal as it is, with no reverse lookup.
 */
fun InetSocketAddress.toRdSocketAddress(): RdSocketAddress = RdSocketAddress(hostString, port)

package com.jetbrains.rd.platform.codeWithMe.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/** A UDP socket on a free local port, open for the lifetime: its packets go to the advice on their sender, else to the rest. */
class DatagramSocketWrapper(lifetime: Lifetime) : IDatagramSocketWrapper {
  /**
   * The no-argument constructor binds a free port on the wildcard address, so the socket is open
   * before the receive thread starts.
   */
  private val socket = DatagramSocket()
  /**
   * At most one handler per sender address; a packet from that address goes to it and to nothing
   * else.
   */
  private val byAddress = ConcurrentHashMap<InetSocketAddress, (ByteArray) -> Unit>()
  @Volatile private var remaining: ((InetSocketAddress, ByteArray) -> Unit)? = null

  override val localAddress: InetSocketAddress? get() = socket.localSocketAddress as InetSocketAddress?

  init {
    // Closing the socket makes a blocked receive throw, which ends the receive loop below.
    lifetime.onTermination { socket.close() }
    // A daemon thread, so it does not keep the JVM running after the lifetime is forgotten.
    thread(isDaemon = true, name = "datagram socket ${socket.localPort}") {
      // 65536 bytes holds any UDP payload, so no datagram is cut short.
      val buffer = ByteArray(65536)
      while (!socket.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        try { socket.receive(packet) } catch (e: java.io.IOException) { break }
        val from = packet.socketAddress as InetSocketAddress
        // The buffer is reused by the next receive, so each handler gets its own copy of just the
        // received bytes.
        val bytes = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
        // A handler for the sender wins; only packets with no such handler reach the
        // remaining-packets handler.
        byAddress[from]?.invoke(bytes) ?: remaining?.invoke(from, bytes)
      }
    }
  }

  override fun send(bytes: ByteArray, peer: InetSocketAddress) = socket.send(DatagramPacket(bytes, bytes.size, peer))

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    // A second advice on the same address replaces the first.
    byAddress[address] = handler
    // The two-argument remove drops the entry only if it is still this handler, so an older
    // advice's end leaves a newer one in place.
    lifetime.onTermination { byAddress.remove(address, handler) }
  }

  override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {
    remaining = handler
    // Clears the handler only if no later advice has replaced it.
    lifetime.onTermination { if (remaining === handler) remaining = null }
  }
}

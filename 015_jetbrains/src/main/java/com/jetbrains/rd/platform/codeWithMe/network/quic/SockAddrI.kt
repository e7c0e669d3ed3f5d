package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet6Address
import java.net.InetSocketAddress

/** A socket address in native memory, as the QUIC library takes it (Linux sockaddr_in or sockaddr_in6). */
class SockAddrI(address: InetSocketAddress) {
  private val memory: Memory

  init {
    val ip = address.address.address
    val v6 = address.address is Inet6Address
    // 28 bytes for sockaddr_in6 and 16 for sockaddr_in.
    memory = Memory(if (v6) 28L else 16L).apply {
      // Zeroes the padding, and for IPv6 the flow info and scope id.
      clear()
      setShort(0, (if (v6) AF_INET6 else AF_INET).toShort())
      // The port goes in network byte order: 443 becomes 0x01, 0xBB.
      setByte(2, (address.port shr 8).toByte())
      setByte(3, address.port.toByte())
      // The IPv6 address follows the 4-byte flow info, at offset 8; the IPv4 address sits at
      // offset 4.
      write(if (v6) 8L else 4L, ip, 0, ip.size)
    }
  }

  fun getQuicheSockAddr(): Pointer = memory

  fun size(): Long = memory.size()

  /**
   * The same value as size().
   */
  fun getNativeSize(): Long = memory.size()

  private companion object {
    const val AF_INET = 2
    const val AF_INET6 = 10
  }
}

fun InetSocketAddress.getQuicheSockAddr(): SockAddrI = SockAddrI(this)

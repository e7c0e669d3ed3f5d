package com.jetbrains.rd.platform.codeWithMe.network

import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.security.SecureRandom

/** STUN (RFC 5389) look-ups of the address a socket is seen at from outside. */
object CwmStunUtil {
  /**
   * Fixed by RFC 5389; the mapped port and address are also XORed with it.
   */
  private const val MAGIC_COOKIE = 0x2112A442
  private const val XOR_MAPPED_ADDRESS = 0x0020

  /** The plain STUN servers (`stun:` URLs) among [urls]. */
  fun filterSimpleStunServers(urls: List<String>): List<StunTurnUrl> =
    urls.mapNotNull { StunTurnUrl.tryParse(it) }.filter { it.scheme == "stun" }

  /** Sends a binding request to [server] through [socket]; the mapped address from its answer, or null without one. */
  suspend fun getMappedAddress(socket: IDatagramSocketWrapper, server: StunTurnUrl, timeoutMillis: Long = 3000): InetSocketAddress? {
    val address = InetSocketAddress(InetAddress.getByName(server.host), server.portNotNull)
    // A random 96-bit transaction id ties the answer to this request.
    val transactionId = ByteArray(12).also { SecureRandom().nextBytes(it) }
    val answer = CompletableDeferred<ByteArray>()
    // Nested so that the finally block ends the packet subscription, even on timeout or
    // cancellation.
    val lifetime = Lifetime.Eternal.createNested()
    try {
      // Subscribed before sending so a fast answer is not missed; only the first packet completes
      // the deferred.
      socket.adviseOnSpecificAddressPackets(lifetime, address) { answer.complete(it) }
      // A 20-byte header: binding request type 0x0001, length 0 since there are no attributes,
      // then the cookie and transaction id.
      socket.send(ByteBuffer.allocate(20).putShort(0x0001).putShort(0).putInt(MAGIC_COOKIE).put(transactionId).array(), address)
      // Null on timeout, or when the answer has no usable mapped address.
      return withTimeoutOrNull(timeoutMillis) { answer.await() }?.let { parseMappedAddress(it, transactionId) }
    }
    finally {
      lifetime.terminate()
    }
  }

  private fun parseMappedAddress(message: ByteArray, transactionId: ByteArray): InetSocketAddress? {
    val buffer = ByteBuffer.wrap(message)
    // Only a binding success response (0x0101) carrying our transaction id is read; anything else
    // gives null.
    if (message.size < 20 || buffer.getShort(0).toInt() != 0x0101 || !message.copyOfRange(8, 20).contentEquals(transactionId)) return null
    var offset = 20
    // Stops once a 4-byte attribute header no longer fits.
    while (offset + 4 <= message.size) {
      // Masked so both fields read as unsigned 16-bit values.
      val type = buffer.getShort(offset).toInt() and 0xffff
      val length = buffer.getShort(offset + 2).toInt() and 0xffff
      // Family byte 1 is IPv4; IPv6 attributes are passed over.
      if (type == XOR_MAPPED_ADDRESS && length >= 8 && message[offset + 5].toInt() == 1) {
        // XORed with the cookie's top 16 bits, 0x2112, then masked, because getShort sign-extends:
        // wire 0x1F26 gives 0x3E34, port 15924.
        val port = (buffer.getShort(offset + 6).toInt() xor (MAGIC_COOKIE ushr 16)) and 0xffff
        // The IPv4 address is XORed with the whole cookie.
        val ip = ByteBuffer.allocate(4).putInt(buffer.getInt(offset + 8) xor MAGIC_COOKIE).array()
        return InetSocketAddress(InetAddress.getByAddress(ip), port)
      }
      // Attribute values are padded to 4 bytes: a length of 5 advances 4 + 8 = 12.
      offset += 4 + (length + 3) / 4 * 4
    }
    return null
  }
}

package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import org.ice4j.TransportAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * A client of a TURN relay: the allocation it holds there and the channels bound through it to peers. Both expire
 * unless refreshed; [KeepAliveJob] refreshes them.
 */
class TurnClient(private val lifetime: Lifetime, val server: InetSocketAddress, private val username: String, private val password: String) {
  /**
   * Whether a keep-alive thread is already running for this client.
   */
  val isKeepAliveThreadRunning = AtomicBoolean(false)

  val socket = Socket()

  /**
   * Holds an allocation only while its lifetime is alive; otherwise none counts.
   */
  private val allocation = AtomicReference<Allocation?>()

  fun getActiveAllocationOrNull(): Allocation? = allocation.get()?.takeIf { it.lifetime.isAlive }

  fun refreshAllocation() {
    val current = getActiveAllocationOrNull() ?: throw TurnError("No allocation to refresh on $server")
    // Each refresh sets the expiry to 10 minutes from now.
    current.expiresAt = Instant.now() + ALLOCATION_LIFETIME
  }

  fun channelBind(channelNumber: Char, peer: TransportAddress) {
    getActiveAllocationOrNull() ?: throw TurnError("No allocation on $server to bind channel ${channelNumber.code} to $peer")
    // Binding a number again replaces its peer and restarts its 10-minute expiry.
    socket.peersByChannel[channelNumber] = ChannelData(channelNumber, peer, Instant.now() + CHANNEL_LIFETIME)
  }

  /** Asks the relay for an allocation for the client seen at [mappedAddress]; no relay answers here, so none is had. */
  fun checkAndAllocate(mappedAddress: InetSocketAddress): Allocation =
    getActiveAllocationOrNull() ?: throw TurnError("No allocation from $server for $mappedAddress")

  /** Drops the channels bound to [peer]. */
  fun destroyChannel(peer: InetSocketAddress) {
    // Removes every channel bound to that peer, however many there are.
    socket.peersByChannel.values.removeIf { it.peerAddress == peer }
  }

  /** The relayed address the server gave this client, for the lifetime of the allocation. */
  class Allocation(val relayedAddress: TransportAddress, val lifetime: Lifetime, @Volatile var expiresAt: Instant) {
    /**
     * A refresh is due from one minute before expiry: with 10 minutes left, it is due once 9 have
     * passed.
     */
    fun isRefreshRequired(): Boolean = Instant.now() + REFRESH_MARGIN >= expiresAt
  }

  /** A channel bound to a peer until it expires. */
  class ChannelData(val channelNumber: Char, val peerAddress: InetSocketAddress, private val expiresAt: Instant) {
    fun isRefreshRequired(): Boolean = Instant.now() + REFRESH_MARGIN >= expiresAt
  }

  /** The relayed socket: the peers reached through it, by channel number. */
  inner class Socket : IDatagramSocketWrapper {
    /**
     * Keyed by channel number, so a peer may hold more than one channel.
     */
    val peersByChannel = ConcurrentHashMap<Char, ChannelData>()

    /**
     * Null while there is no live allocation.
     */
    override val localAddress: InetSocketAddress? get() = getActiveAllocationOrNull()?.relayedAddress

    override fun send(bytes: ByteArray, peer: InetSocketAddress) {
      getActiveAllocationOrNull() ?: throw TurnError("No allocation on $server to send to $peer")
      // Sending needs both a live allocation and a channel to the peer; otherwise it throws
      // TurnError.
      peersByChannel.values.firstOrNull { it.peerAddress == peer } ?: throw TurnError("No channel on $server to $peer")
    }

    override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {}

    override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {}
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    /**
     * The same 10-minute span for allocations and channels, and a one-minute margin before either
     * expires.
     */
    private val ALLOCATION_LIFETIME: Duration = Duration.ofMinutes(10)
    private val CHANNEL_LIFETIME: Duration = Duration.ofMinutes(10)
    private val REFRESH_MARGIN: Duration = Duration.ofMinutes(1)
  }
}

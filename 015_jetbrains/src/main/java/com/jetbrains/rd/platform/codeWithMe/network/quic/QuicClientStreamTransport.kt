/*
 * Runs a QUIC client connection to a single peer on its own daemon thread, linking byte-array
 * queues to the native quiche library through JNA. The constructor subscribes to datagrams from
 * the shared socket and queues those coming from the peer. It then creates the native connection,
 * starts the thread, and arranges for lifetime termination to join that thread. Each loop pass
 * waits on the wakeup queue for up to quiche's timeout, feeds queued datagrams into quiche,
 * advances the connection state, moves readable stream data into the received queue, writes queued
 * outgoing chunks to stream 4 and flushes the packets quiche produces to the peer. The native
 * connection is owned by the thread and freed when it exits.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.frames.ConnectingState as ClosePending
import com.jetbrains.rd.platform.codeWithMe.frames.FinishedState as ClosedStatus
import com.jetbrains.rd.platform.codeWithMe.frames.ReadyState as ClosingState
import com.jetbrains.rd.platform.codeWithMe.frames.FailedState as ConnectionError
import com.jetbrains.rd.platform.codeWithMe.frames.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.frames.ObservableProperty
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Callers put outgoing chunks in toSendQueue and take incoming chunks from receivedQueue. The
 * thread only looks at toSendQueue after a wakeup token arrives or its poll times out, so a chunk
 * queued without a token can wait a full timeout.
 */
class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration)
  : QuicStreamTransport()
{
  /**
   * Prefix for this transport's log lines, made of a decoded string followed by the peer address.
   */
  private val name = decryptString(-1613602770 - 63780, 1613733840 - 46274, 49728745032694L.toInt()) + peer
  /**
   * Native form of the socket's local address, built once in init and reused for quiche_connect
   * and for every receive info.
   */
  private val localSockAddress: SockAddrI

  /**
   * Native quiche connection handle, used only by the loop thread after construction; it is freed
   * in quicThread's finally block and is dangling after that.
   */
  private val connection: PointerByReference
  private val peerSockAddr: SockAddrI
  /**
   * The loop ends once this holds ClosedStatus or a ConnectionError; in this class only the loop
   * thread sets it.
   */
  private val myConnectionState = ObservableProperty<ConnectionState>()
  /**
   * Hands datagrams from the socket callback thread to the loop thread; each entry pairs the peer
   * address with the payload.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()

  override fun getConnected(): ObservableProperty<ConnectionState> = myConnectionState

  override fun getName(): String = name

  override fun getReceivedQueue(): BlockingDeque<ByteArray> = receivedQueue

  override fun getToSendQueue(): BlockingDeque<ByteArray> = toSendQueue

  override fun getWakeupQueue(): BlockingDeque<Boolean> = wakeupQueue

  /**
   * One entry is added per successful stream read, so entries follow quiche's read boundaries
   * rather than the sender's writes.
   */
  private val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  private val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  /**
   * Only the arrival of a token matters, never its value: each loop pass consumes at most one, so
   * any extra tokens cause extra immediate passes.
   */
  private val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()

  init {
    // The `!!` makes construction throw if the socket reports no local address.
    localSockAddress = this.localSocket.localAddress!!.getQuicheSockAddr()
    peerSockAddr = peer.getQuicheSockAddr()
    // Logs every state transition together with its previous value, which is absent for the first
    // one.
    myConnectionState.adviseWithPrev(lifetime) { before: Maybe<ConnectionState>, after ->
      logger.info(stateChangeMessage(before.asNullable, after))
    }

    this.localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      val stringKey = 51014271406524L.toInt()
      logger.run {
        if (isTraceEnabled) {
          trace(name + decryptString(1350152070 - 29206, 1350152070 - 40289, stringKey) + peer.printToString()
                + decryptString(1350152070 - 29203, 1350152070 - 27757, stringKey) + datagramBytes.size)
        }
      }
      // The entry is keyed by the configured peer, since this callback only receives that
      // address's packets.
      socketReceivedDatagrams.add(peer to datagramBytes)
      wakeupQueue.add(true)
    }
    // Datagrams from any other address are only traced and never reach quiche, so they are
    // dropped.
    this.localSocket.adviseOnRemainingPackets(lifetime) { addr, datagramBytes ->
      val stringKey = 102002512000531L.toInt()
      logger.run {
        if (isTraceEnabled) {
          trace(name + decryptString(-1333637250 - 29867, -1333637250 - 42936, stringKey) + addr.printToString()
                + decryptString(-1333637250 - 29858, -1333637250 - 43720, stringKey) + datagramBytes.size)
        }
      }
    }

    // This initial token makes the first poll return at once, so the handshake's first packets go
    // out without waiting for a timeout.
    wakeupQueue.add(true)

    // The connection is created after the subscriptions, so datagrams that arrive meanwhile wait
    // in the queue, and before the thread starts, because the thread uses it at once.
    connection = quicConnection()

    // A daemon thread at priority 10 (Thread.MAX_PRIORITY) that does not keep the JVM alive.
    val quicThreadRef = thread(start = true, isDaemon = true,
                               name = decryptString(-1613602770 - 63781, -1613602770 - 65024, 49728745032694L.toInt()) + peer,
                               priority = 10) {
      quicThread()
    }

    // No wakeup token is added here, so the thread only sees the dead lifetime when its current
    // poll returns, which can take up to one timeout.
    lifetime.onTermination {
      logger.run {
        if (isTraceEnabled) {
          trace(name + decryptString(529391730 + 25011, -529391730 - 22603, 46234793537254L.toInt()))
        }
      }
      ThreadUtil.gracefullyJoinThread(quicThreadRef)
    }
  }


  /**
   * Builds a config holding the idle timeout and two protocol identifiers, and picks a random
   * 16-byte source connection ID. It then calls quiche_connect with the host name as the TLS
   * server name and both native addresses.
   */
  private fun quicConnection(): PointerByReference {
    val stringKey = 11458052796643L.toInt()
    val applicationProtos = arrayOf(decryptString(919980330 - 44301, 919980330 - 35527, stringKey),
                                    decryptString(919980330 - 44312, -919980330 + 26277, stringKey))
    val srcConnectionId = Random.nextBytes(16)
    val client = QuicheConfig()
              .also { cfg -> cfg.setCommonSensibleOptions(idleTimeout) }
              .also { cfg -> cfg.setSupportedProtocols(*applicationProtos) }

    return Quiche.library.quiche_connect(
      hostName,
      srcConnectionId,
      QuicheCommon.toNativeSize(srcConnectionId.size),
      localSockAddress.getQuicheSockAddr(), localSockAddress.getNativeSize(),
      peerSockAddr.getQuicheSockAddr(), peerSockAddr.getNativeSize(),
      client.getPointer()
    )
  }

  /**
   * Runs the connection until it reaches a final state, the lifetime ends or something throws.
   * Every exit path frees the native connection.
   */
  private fun quicThread() {
    val stringKey = 21180379975787L.toInt()
    // Native block passed to quiche_conn_send for send info. Its contents are never read, because
    // packets always go to the peer.
    val sendInfo = Memory(512L)
    // The regular end of the loop and the error paths log different messages
    var finishedRegularly = false
    try {
      // A single 64 KiB buffer serves both stream reads and outgoing packets. Each use copies its
      // bytes out before the buffer is reused.
      val buffer = ByteBuffer.allocate(64 * 1024)
      // quiche sets this byte to nonzero when the stream it just read has finished.
      val fin = ByteBuffer.allocate(1)
      logger.info(name + decryptString(-1896189690 - 29806, -1896189690 - 60143, stringKey))
      while (myConnectionState.value !is ConnectionError) {
        when {
          myConnectionState.value == ClosedStatus -> break
        }
        logger.run {
          if (isTraceEnabled) {
            trace(name + decryptString(-1896189690 - 29805, -1896189690 - 42819, stringKey)
                  + Quiche.library.quiche_conn_timeout_as_millis(connection)
                  + decryptString(-1896189690 - 29800, -1896189690 - 33821, stringKey))
          }
        }
        // quiche reports "no timer" as UINT64_MAX, which reads as -1 in a signed Long. In that
        // case the wait falls back to one second.
        val timeoutNs = Quiche.library.quiche_conn_timeout_as_nanos(connection)
        val pollTimeoutNs = if (timeoutNs < 0) 1_000_000_000L else timeoutNs
        wakeupQueue.poll(pollTimeoutNs, TimeUnit.NANOSECONDS)
        when {
          // This is checked after the wait, so a lifetime ending or a state change during the poll
          // stops the loop before any more native calls.
          lifetime.isNotAlive ||
          myConnectionState.value is ConnectionError ||
          myConnectionState.value is ClosedStatus -> {
            logger.info(name + decryptString(-1896189690 - 29799, 1896189690 + 60216, stringKey) + myConnectionState.value
                        + decryptString(-1896189690 - 29802, 1896189690 + 46009, stringKey) + lifetime.isAlive)
            break
          }
        }

        // Drains every queued datagram into quiche before timers and stream I/O run. A failing
        // result goes through assertQuicheError, and anything thrown from the loop lands in the
        // Throwable catch, which sets ConnectionError.
        while (true) {
          val toRead = socketReceivedDatagrams.poll() ?: break
          logger.run {
            if (isTraceEnabled) {
              trace(name + decryptString(-1896189690 - 29801, -1896189690 - 55215, stringKey) + toRead.first.printToString()
                    + decryptString(-1896189690 - 29828, -1896189690 - 60368, stringKey)
                    + QuicheCommon.toNativeSize(toRead.second.size))
            }
          }
          val recvInfo = quiche_recv_info(peerSockAddr.getQuicheSockAddr(), peerSockAddr.size(), localSockAddress.getQuicheSockAddr(), localSockAddress.size())
          val receivedBuffer = toRead.second
          val receivedRead = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(receivedBuffer), QuicheCommon.toNativeSize(receivedBuffer.size), recvInfo).toLong()
          QuicheCommon.assertQuicheError(decryptString(-1896189690 - 29827, -1896189690 - 35403, stringKey), receivedRead)
        }

        // Called on every pass, including passes woken early by a token.
        Quiche.library.quiche_conn_on_timeout(connection)

        // The state moves from ClosePending to ClosingState once the handshake reports
        // established.
        if (myConnectionState.value == ClosePending) {
          val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
          logger.run {
            if (isTraceEnabled) {
              trace(name + decryptString(-1896189690 - 29830, -1896189690 - 56644, stringKey) + established)
            }
          }
          if (established) {
            myConnectionState.set(ClosingState)
          }
        }

        // A closed connection ends the loop. From ClosingState it becomes ClosedStatus. From
        // ClosePending it becomes a QuicTimeoutException error, because the handshake never
        // completed. In any other state the loop goes on.
        if (QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_closed(connection))) {
          val state = myConnectionState.value
          if (state == ClosingState) {
            myConnectionState.set(ClosedStatus)
            break
          }
          if (state == ClosePending) {
            myConnectionState.set(ConnectionError(QuicTimeoutException(decryptString(-1896189690 - 29829, 1896189690 + 30476, stringKey))))
            break
          }
        }

        if (ObservableProperty.isOpen(myConnectionState)) {
          // The readable-stream iterator is native memory, so the finally block frees it even when
          // an error check throws or the FIN branch breaks out.
          val streamIter = Quiche.library.quiche_conn_readable(connection)
          try {
            val reference = LongByReference()
            while (QuicheCommon.toBoolean(Quiche.library.quiche_stream_iter_next(streamIter, reference))) {
              // Reads at most 64 KiB per stream per pass; the rest stays in quiche and is read on
              // a later pass.
              val recv = Quiche.library.quiche_conn_stream_recv(connection, reference.value, buffer, QuicheCommon.toNativeSize(buffer.capacity()), fin).toLong()
              QuicheCommon.assertQuicheError(decryptString(-1896189690 - 29824, 1896189690 + 34940, stringKey), recv)
              logger.run {
                if (isTraceEnabled) {
                  trace(name + decryptString(-1896189690 - 29823, 1896189690 + 39108, stringKey) + reference.value + " " + recv
                        + decryptString(-1896189690 - 29826, -1896189690 - 31085, stringKey))
                }
              }
              // Copied because the buffer is overwritten by the next read and by the packet flush.
              receivedQueue.add(buffer.array().copyOf(recv.toInt()))
              // A FIN on any stream closes the whole connection as an application close with code
              // 0 and no reason. Later streams are not read on this pass, but this pass's flush
              // still sends the close frame, and the next pass's state check ends the loop.
              if (QuicheCommon.toBoolean(fin.get(0))) {
                logger.info(name + decryptString(-1896189690 - 29825, -1896189690 - 57905, stringKey))
                val closeResult = Quiche.library.quiche_conn_close(connection, QuicheCommon.toByte(true), 0L, Pointer.NULL, QuicheCommon.toNativeSize(0))
                // A failed close is only logged; the state still becomes ClosedStatus.
                if (closeResult < 0) {
                  logger.warn(decryptString(-1896189690 - 29820, 1896189690 + 47916, stringKey) + QuicheCommon.getQuicheErrorName(closeResult))
                }
                myConnectionState.set(ClosedStatus)
                break
              }
            }
          } finally {
            Quiche.library.quiche_stream_iter_free(streamIter)
          }
        }

        val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
        val inEarlyData = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_in_early_data(connection))
        logger.run {
          if (isTraceEnabled) {
            trace(name + decryptString(-1896189690 - 29819, 1896189690 + 54920, stringKey) + established
                  + decryptString(-1896189690 - 29822, 1896189690 + 47381, stringKey) + inEarlyData)
          }
        }
        // Outgoing data is written only once quiche can carry it, either after the handshake or as
        // early data; until then it stays queued.
        if (established || inEarlyData) {
          while (true) {
            val toSend = toSendQueue.poll() ?: break
            // Every chunk goes to stream 4, a client-initiated bidirectional stream in QUIC
            // numbering, and fin is never set.
            val written = Quiche.library.quiche_conn_stream_send(connection, 4L, toSend, QuicheCommon.toNativeSize(toSend.size), QuicheCommon.toByte(false)).toLong()
            // Done means the stream has no capacity now. The chunk goes back to the head of the
            // queue and sending stops for this pass.
            if (QuicheCommon.isQuicheErrDone(written)) {
              logger.run {
                if (isTraceEnabled) {
                  trace(decryptString(-1896189690 - 29821, 1896189690 + 35643, stringKey) + toSend.size)
                }
              }
              addToSendQueue(toSend)
              break
            }
            QuicheCommon.assertQuicheError(decryptString(-1896189690 - 29816, 1896189690 + 34964, stringKey), written)
            // quiche cannot accept more bytes than it was given. If it reports more, the
            // IOException ends the loop with ConnectionError.
            if (written > toSend.size) {
              throw IOException(decryptString(-1896189690 - 29815, -1896189690 - 43079, stringKey) + written
                                + decryptString(-1896189690 - 29818, 1896189690 + 53581, stringKey) + toSend.size)
            }
            // A partial write puts the unsent tail back at the head. For example, a 1000-byte
            // chunk with 600 written requeues copyOfRange(600, 1000), 400 bytes, and that tail is
            // sent next.
            if (written < toSend.size) {
              logger.run {
                if (isTraceEnabled) {
                  trace(name + decryptString(-1896189690 - 29817, 1896189690 + 58310, stringKey) + written
                        + decryptString(-1896189690 - 29780, -1896189690 - 53363, stringKey) + toSend.size)
                }
              }
              addToSendQueue(toSend.copyOfRange(written.toInt(), toSend.size))
              // If zero bytes were accepted, the loop stops instead of retrying the same chunk
              // forever.
              if (written == 0L) break
            }
          }
        }

        // Keeps asking quiche for packets until it reports Done, sending each one to the peer.
        while (true) {
          // Resets the position so each packet is written from the start of the buffer.
          buffer.rewind()
          logger.run {
            if (isTraceEnabled) {
              trace(name + decryptString(-1896189690 - 29779, 1896189690 + 55089, stringKey) + buffer.capacity()
                    + decryptString(-1896189690 - 29782, 1896189690 + 56121, stringKey) + buffer.printToString())
            }
          }
          val written = Quiche.library.quiche_conn_send(connection, buffer, QuicheCommon.toNativeSize(buffer.capacity()), quiche_send_info(sendInfo)).toLong()
          logger.run {
            if (isTraceEnabled) {
              trace(name + decryptString(-1896189690 - 29781, -1896189690 - 46448, stringKey) + written
                    + decryptString(-1896189690 - 29776, 1896189690 + 50270, stringKey))
            }
          }
          if (QuicheCommon.isQuicheErrDone(written)) break
          QuicheCommon.assertQuicheError(decryptString(-1896189690 - 29775, 1896189690 + 48278, stringKey), written)
          logger.run {
            if (isTraceEnabled) {
              trace(name + decryptString(-1896189690 - 29778, 1896189690 + 59146, stringKey) + written
                    + decryptString(-1896189690 - 29777, 1896189690 + 60404, stringKey))
            }
          }
          logger.run {
            if (isTraceEnabled) {
              trace(name + decryptString(-1896189690 - 29772, 1896189690 + 51979, stringKey) + written
                    + decryptString(-1896189690 - 29771, -1896189690 - 42058, stringKey) + localSocket.localAddress.printToString()
                    + decryptString(-1896189690 - 29774, 1896189690 + 45008, stringKey) + peer.printToString())
            }
          }
          try {
            // Only the first `written` bytes make up the packet. A failed send is logged and the
            // packet is lost; quiche's loss recovery has to retransmit it.
            localSocket.send(buffer.array().copyOf(written.toInt()), peer)
          } catch (e: IOException) {
            logger.warn(name + decryptString(-1896189690 - 29767, 1896189690 + 57120, stringKey) + e.message, e)
          }
        }
      }
      // Reached only when the loop ends through its condition or a break, never through an
      // exception.
      finishedRegularly = true
    } catch (e: InterruptedException) {
      logger.info(name + decryptString(-1896189690 - 29769, -1896189690 - 36106, stringKey))
    } catch (e: Throwable) {
      logger.warn(name + decryptString(-1896189690 - 29795, 1896189690 + 51613, stringKey) + e.message, e)
      // Every other failure, including failed error checks, is published as the connection's
      // error.
      myConnectionState.set(ConnectionError(e))
    } finally {
      // Runs on every exit path, so the handle is freed exactly once and only by this thread.
      Quiche.library.quiche_conn_free(connection)
      sendInfo.clear()
      if (finishedRegularly) {
        logger.info(name + decryptString(-1896189690 - 29770, -1896189690 - 34033, stringKey))
      } else {
        logger.info(name + decryptString(-1896189690 - 29796, 1896189690 + 32222, stringKey))
      }
    }
  }

  /**
   * Adding at the head keeps requeued bytes ahead of newer chunks, which preserves byte order on
   * the stream. The token makes the next pass run without waiting for a timeout.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  companion object {
    /**
     * Indexed by the low byte of an entry's first character; the value is subtracted from both
     * starting keys in decryptString.
     */
    private val STRING_KEY_TABLE = intArrayOf(
      22, 247, 123, 54, 173, 84, 250, 97, 127, 190,
      198, 55, 40, 187, 64, 122, 174, 156, 30, 245,
      117, 199, 26, 106, 193, 163, 101, 75, 220, 139,
      243, 161, 32, 50, 6, 129, 0, 113, 227, 61,
      56, 191, 20, 143, 192, 207, 176, 81, 88, 209,
      89, 34, 37, 15, 147, 253, 128, 136, 223, 170,
      186, 126, 24, 181, 18, 141, 124, 251, 3, 59,
      21, 149, 204, 28, 228, 8, 130, 66, 225, 218,
      237, 154, 132, 175, 183, 2, 146, 60, 229, 9,
      215, 115, 79, 98, 27, 240, 213, 49, 248, 39,
      62, 108, 43, 185, 194, 210, 96, 133, 52, 202,
      94, 47, 77, 169, 134, 16, 100, 120, 167, 103,
      189, 226, 239, 151, 51, 224, 200, 14, 246, 31,
      242, 10, 7, 104, 142, 231, 118, 12, 255, 182,
      71, 221, 11, 222, 140, 233, 155, 25, 102, 67,
      17, 214, 217, 144, 230, 111, 216, 232, 109, 234,
      73, 4, 74, 63, 69, 249, 184, 53, 119, 76,
      212, 78, 114, 82, 83, 29, 91, 159, 72, 197,
      125, 145, 138, 57, 23, 211, 153, 13, 254, 19,
      121, 206, 1, 116, 203, 168, 41, 188, 42, 105,
      148, 238, 38, 172, 219, 135, 92, 93, 236, 33,
      107, 201, 252, 90, 5, 48, 177, 150, 131, 58,
      35, 195, 44, 180, 166, 86, 112, 95, 171, 160,
      162, 85, 68, 241, 196, 208, 137, 65, 179, 152,
      157, 45, 36, 80, 46, 178, 70, 165, 235, 205,
      87, 164, 158, 99, 244, 110
    )

    /**
     * Entries are indexed as decryptString computes; the second array caches each decoded result
     * on first use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(59)
      // The second blob's entries are stored after the first's, starting at the index the first
      // call returns.
      val count = readStringBlob("", 8, 13, strings, 0)
      readStringBlob("", 33, 58, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(59)
    }

    // Splits a blob into length-prefixed chunks (the first length is given) and decodes each chunk into the table
    private fun readStringBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Returns the next free index so that another call can continue filling the same array.
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        target[count++] = decodeChunk(blob.substring(pos, pos + length), key)
        pos += length
        if (pos >= blob.length) return count
        // Every chunk after the first is preceded by one character whose code gives its length.
        length = blob[pos].code
        pos++
      }
    }

    /**
     * XORs each character with the key combined with one of seven masks picked by position. For
     * example, index 9 gives 9 % 7 = 2, so mask 67, and the character is XORed with key xor 67.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 92
          1 -> 57
          2 -> 67
          3 -> 99
          4 -> 62
          5 -> 81
          else -> 125
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    /**
     * The low 16 bits of id xor key xor a constant select the entry, which is decoded once and
     * then served from the cache. The even and odd positions use separate running keys. The
     * starting keys are the low byte and the second byte of seed xor key, each minus the table
     * shift and wrapped into 0..255. For example, 10 - 30 = -20 wraps to 236.
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0xffffacf9.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by 3 within 8 bits and mixes in the decoded character, so each
            // character depends on all earlier ones of the same parity. For example, key 1 becomes
            // 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}

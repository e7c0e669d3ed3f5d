package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.sun.jna.Pointer
import java.time.Duration

/** A native QUIC configuration. */
class QuicheConfig {
  private val config: Pointer = Quiche.library.quiche_config_new(PROTOCOL_VERSION)

  fun getPointer(): Pointer = config

  /** The idle timeout, and room for data on bidirectional streams. */
  fun setCommonSensibleOptions(idleTimeout: Duration) {
    // The native call takes the timeout in milliseconds.
    Quiche.library.quiche_config_set_max_idle_timeout(config, idleTimeout.toMillis())
    // 16 MiB (16,777,216 bytes) for the whole connection, and 4 MiB for each bidirectional stream
    // in either direction.
    Quiche.library.quiche_config_set_initial_max_data(config, MAX_DATA)
    Quiche.library.quiche_config_set_initial_max_stream_data_bidi_local(config, MAX_STREAM_DATA)
    Quiche.library.quiche_config_set_initial_max_stream_data_bidi_remote(config, MAX_STREAM_DATA)
    // At most 16 bidirectional streams at once.
    Quiche.library.quiche_config_set_initial_max_streams_bidi(config, MAX_STREAMS)
  }

  /** The application protocols offered in the handshake, each written after its length. */
  fun setSupportedProtocols(vararg protocols: String) {
    // For example, "h3" becomes the bytes [2, 'h', '3']. The length byte counts characters and
    // holds at most 255, so names must be ASCII and no longer than that.
    val wire = protocols.flatMap { protocol -> listOf(protocol.length.toByte()) + protocol.toByteArray().toList() }.toByteArray()
    // Throws IOException if the library rejects the list.
    QuicheCommon.assertQuicheError("set application protocols",
                                   Quiche.library.quiche_config_set_application_protos(config, wire, QuicheCommon.toNativeSize(wire.size)).toLong())
  }

  private companion object {
    const val PROTOCOL_VERSION = 1
    const val MAX_DATA = 16L * 1024 * 1024
    const val MAX_STREAM_DATA = 4L * 1024 * 1024
    const val MAX_STREAMS = 16L
  }
}

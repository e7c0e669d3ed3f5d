// Stand-in for the QUIC library's (quiche) native binding: only the members this project calls.
package com.jetbrains.quiche.stubs;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;

import java.nio.ByteBuffer;

/**
 * The native QUIC library can't be had here: no connection is ever established, every connection
 * reads as closed, and sending or receiving reports that there is nothing to do (QUICHE_ERR_DONE).
 */
public class QuicheLibrary {
  public static final int QUICHE_ERR_DONE = -1;

  public boolean isLoaded() {
    return false;
  }

  public Pointer quiche_config_new(int version) {
    // quiche gives NULL only when it cannot make the config; this stub always does.
    return Pointer.NULL;
  }

  public void quiche_config_set_max_idle_timeout(Pointer config, long millis) {
  }

  public void quiche_config_set_initial_max_data(Pointer config, long bytes) {
  }

  public void quiche_config_set_initial_max_stream_data_bidi_local(Pointer config, long bytes) {
  }

  public void quiche_config_set_initial_max_stream_data_bidi_remote(Pointer config, long bytes) {
  }

  public void quiche_config_set_initial_max_streams_bidi(Pointer config, long streams) {
  }

  public int quiche_config_set_application_protos(Pointer config, byte[] protos, long length) {
    return 0;
  }

  public PointerByReference quiche_connect(String serverName, byte[] connectionId, long connectionIdLength, Pointer local,
                                           long localLength, Pointer peer, long peerLength, Pointer config) {
    return new PointerByReference();
  }

  public long quiche_conn_timeout_as_millis(PointerByReference connection) {
    return -1;
  }

  public long quiche_conn_timeout_as_nanos(PointerByReference connection) {
    return -1;
  }

  public long quiche_conn_recv(PointerByReference connection, ByteBuffer buffer, long length, quiche_recv_info info) {
    // Claims every byte was read without reading any; quiche returns the bytes it processed or an
    // error.
    return length;
  }

  public void quiche_conn_on_timeout(PointerByReference connection) {
  }

  public byte quiche_conn_is_established(PointerByReference connection) {
    return 0;
  }

  public byte quiche_conn_is_in_early_data(PointerByReference connection) {
    return 0;
  }

  public byte quiche_conn_is_closed(PointerByReference connection) {
    return 1;
  }

  public Pointer quiche_conn_readable(PointerByReference connection) {
    return Pointer.NULL;
  }

  public byte quiche_stream_iter_next(Pointer iterator, LongByReference streamId) {
    return 0;
  }

  public void quiche_stream_iter_free(Pointer iterator) {
  }

  public long quiche_conn_stream_recv(PointerByReference connection, long streamId, ByteBuffer buffer, long length, ByteBuffer fin) {
    return QUICHE_ERR_DONE;
  }

  public long quiche_conn_stream_send(PointerByReference connection, long streamId, byte[] buffer, long length, byte fin) {
    return QUICHE_ERR_DONE;
  }

  public long quiche_conn_send(PointerByReference connection, ByteBuffer buffer, long length, quiche_send_info info) {
    return QUICHE_ERR_DONE;
  }

  public int quiche_conn_close(PointerByReference connection, byte app, long error, Pointer reason, long reasonLength) {
    return 0;
  }

  public void quiche_conn_free(PointerByReference connection) {
  }
}

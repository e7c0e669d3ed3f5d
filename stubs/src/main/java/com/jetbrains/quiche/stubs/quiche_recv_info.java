// Stand-in for the QUIC library's (quiche) native binding quiche_recv_info: only the members this project calls.
package com.jetbrains.quiche.stubs;

import com.sun.jna.Pointer;

/** Where a received datagram came from and went to. */
public class quiche_recv_info {
  public final Pointer from;
  public final long fromLength;
  public final Pointer to;
  public final long toLength;

  public quiche_recv_info(Pointer from, long fromLength, Pointer to, long toLength) {
    this.from = from;
    this.fromLength = fromLength;
    this.to = to;
    this.toLength = toLength;
  }
}

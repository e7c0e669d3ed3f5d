// Stand-in for the QUIC library's (quiche) native binding quiche_send_info: only the members this project calls.
package com.jetbrains.quiche.stubs;

import com.sun.jna.Pointer;

/** The native memory where the library writes where a datagram to send goes. */
public class quiche_send_info {
  public final Pointer memory;

  public quiche_send_info(Pointer memory) {
    this.memory = memory;
  }
}

package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.quiche.stubs.QuicheLibrary

/** The native QUIC library. */
object Quiche {
  /**
   * Created once, on first use of this object.
   */
  val library: QuicheLibrary = QuicheLibrary()

  /** Whether the native library is loaded. */
  fun isAvailable(): Boolean = library.isLoaded()
}

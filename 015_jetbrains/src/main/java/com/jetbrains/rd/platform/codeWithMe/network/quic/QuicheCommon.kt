package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.quiche.stubs.QuicheLibrary
import java.io.IOException

/** Conversions to and from the native library's types, and its error codes. */
object QuicheCommon {
  /**
   * Widens to Long; every Int fits.
   */
  fun toNativeSize(size: Int): Long = size.toLong()

  /**
   * Any non-zero byte counts as true.
   */
  fun toBoolean(value: Byte): Boolean = value != 0.toByte()

  fun toByte(value: Boolean): Byte = if (value) 1 else 0

  /**
   * Compares as Long, so a narrower native result matches as well.
   */
  fun isQuicheErrDone(result: Long): Boolean = result == QuicheLibrary.QUICHE_ERR_DONE.toLong()

  /** Throws when the result of the operation is an error code. */
  fun assertQuicheError(operation: String, result: Long) {
    // Only negative results are errors; zero and positive results pass.
    if (result < 0) throw IOException("$operation failed: ${getQuicheErrorName(result)}")
  }

  /**
   * For example, -5 gives "QUICHE_ERR(-5)".
   */
  fun getQuicheErrorName(code: Number): String =
    if (isQuicheErrDone(code.toLong())) "QUICHE_ERR_DONE" else "QUICHE_ERR($code)"
}

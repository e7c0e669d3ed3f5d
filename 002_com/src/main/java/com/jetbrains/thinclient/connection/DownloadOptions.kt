package com.jetbrains.thinclient.connection

/** Options of a session's download; counts the bytes read from the wire. */
class DownloadOptions {
  /**
   * A Long, so totals past 2 GB don't overflow. The private setter leaves consume as the only way
   * to change it.
   */
  var consumedBytes: Long = 0
    private set

  /**
   * The += is not atomic, so call this from one thread at a time.
   */
  fun consume(bytes: ByteArray) {
    consumedBytes += bytes.size
  }
}

package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.URI

/** One attempt to connect to the host: a connection that, once attached, gives the session. */
class DownloadAttempt(
  private val lifetime: Lifetime,
  private val config: ConfigSource,
  private val options: DownloadOptions,
) {
  /**
   * Made once for each attempt object, and every attach reuses the same connection.
   */
  internal val connection = Connection(lifetime, ConnectionConsumer(), options)

  /**
   * The attempt is counted before the url is parsed or connected. A malformed url throws
   * URISyntaxException, but it has already been counted.
   */
  suspend fun attach(source: DownloadSource): Session {
    source.nextAttempt()
    return connection.connect(ConnectionSettings(URI(source.getUrl())))
  }

  companion object {
    val logger: Logger = Logger.getInstance(DownloadAttempt::class.java)
  }
}

package com.jetbrains.rd.platform.codeWithMe.core.settings.timeouts

import com.jetbrains.rd.util.reactive.Property
import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How long a connection waits: for a transport, for its handshake, and for work to finish before it is cancelled. */
object ConnectionTimeouts {
  val connectionTimeout: Property<Duration> = Property(30.seconds)

  val handshakeTimeout: Property<Duration> = Property(10.seconds)

  /**
   * Private, so callers read it only through the supplier below.
   */
  private val softCancellation: Property<Duration> = Property(5.seconds)

  /**
   * The supplier reads the value on each get, so later changes are seen.
   */
  fun softCancellationTimeout(): Supplier<Duration> = Supplier { softCancellation.value }
}

package com.jetbrains.rd.platform.codeWithMe.settings.registry.wire

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** How long a cached wire may stay unused, and how often the cache is checked. */
val defaultIdleTimeout: Property<Duration> = Property(10.minutes)

/** The buffer size, in bytes, past which a cached wire is dropped. */
val defaultSizeLimit: Property<Long> = Property(256L * 1024 * 1024)

// Stand-in for the host's connection settings (rd.platform.codeWithMe.model.settings): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.model.settings

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object ConnectionSettings {
  /** How long a connection may take to be established. */
  val connectTimeout = Property(30.seconds)
}

// Stand-in for the log-viewer plug-in's bundled formats: only the members this project calls.
package com.intellij.ideolog.highlighting.settings

import java.util.UUID

object DefaultSettingsStoreItems {
  /** Symfony's log line: `[time] channel.LEVEL: message context extra`. */
  val symfony: LogParsingPattern = LogParsingPattern(
    true,
    "Symfony",
    "^\\[([^\\]]+)]\\s([\\w\\-]+)\\.(\\w+):\\s(.*)$",
    "yyyy-MM-dd'T'HH:mm:ss",
    "^\\[",
    0,
    2,
    1,
    true,
    UUID.fromString("3cb8a8fe-4e0c-4b5e-9d84-2a4f3f9f1c01"),
  )
}

// Stand-in for the log-viewer plug-in's LogHighlightingPattern: only the members this project calls.
package com.intellij.ideolog.highlighting.settings

import java.awt.Color
import java.util.UUID

/** A highlighting rule: [pattern] is tried on column [captureGroup] (-1: the severity column) of lines of format [formatId]. */
data class LogHighlightingPattern(
  val enabled: Boolean,
  val pattern: String,
  val formatId: UUID,
  val captureGroup: Int,
  val action: LogHighlightingAction,
  val foregroundColor: Color?,
  val backgroundColor: Color?,
  val bold: Boolean,
  val italic: Boolean,
  val showOnStripe: Boolean,
  val uuid: UUID,
)

// Stand-in for the log-viewer plug-in's LogParsingPattern: only the members this project calls.
package com.intellij.ideolog.highlighting.settings

import java.util.UUID

/** A log format: [pattern] splits a line into columns (regex groups, counted from 0); [lineStartPattern] marks a new entry. */
data class LogParsingPattern(
  val enabled: Boolean,
  val name: String,
  val pattern: String,
  val timePattern: String,
  val lineStartPattern: String,
  val timeColumnId: Int,
  val severityColumnId: Int,
  val categoryColumnId: Int,
  val multiline: Boolean,
  val uuid: UUID,
)

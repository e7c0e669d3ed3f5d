package com.intellij.php.ideolog.higlighting.settings

import com.intellij.ideolog.highlighting.settings.ExternalPatterns
import com.intellij.ideolog.highlighting.settings.LogColors
import com.intellij.ideolog.highlighting.settings.LogHighlightingPattern
import com.intellij.openapi.extensions.ExtensionPointName
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ExternalPatternsTest {
  private val registered = ExtensionPointName<ExternalPatterns>("com.intellij.ideolog.externalPatterns").extensionList

  /** What the log viewer does with a line: split it by the format, then try the highlighters (case-insensitively) on its severity. */
  private fun highlighting(patterns: ExternalPatterns, line: String): LogHighlightingPattern? {
    val format = patterns.parsingPatterns.single()
    val columns = Regex(format.pattern).matchEntire(line) ?: return null
    // Group 0 is the whole match, so column n is group n + 1.
    val severity = columns.groupValues[format.severityColumnId + 1]
    return patterns.highlightingPatterns.firstOrNull {
      // A highlighter applies only to its own format and may match anywhere in the severity.
      it.formatId == format.uuid && Regex(it.pattern, RegexOption.IGNORE_CASE).containsMatchIn(severity)
    }
  }

  @Test
  fun symfonyLinesAreParsedOneByOneAndHighlightedBySeverity() {
    val symfony = registered.filterIsInstance<SymfonyPatterns>().single()
    assertFalse(symfony.parsingPatterns.single().multiline)
    assertEquals(LogColors.RED, highlighting(symfony, "[2024-05-01T10:00:00+00:00] app.CRITICAL: Disk full [] []")?.foregroundColor)
    assertEquals(LogColors.GRAY, highlighting(symfony, "[2024-05-01T10:00:01+00:00] doctrine.DEBUG: SELECT 1 [] []")?.foregroundColor)
    // The severity column, INFO, decides; the word critical in the message does not.
    assertNull(highlighting(symfony, "[2024-05-01T10:00:02+00:00] app.INFO: critical path done [] []"))
    // A line the format does not match gets no highlighting.
    assertNull(highlighting(symfony, "Stack trace: #0 index.php"))
  }

  @Test
  fun wordPressLinesAreHighlightedBySeverity() {
    val wordPress = registered.filterIsInstance<WordPressPatterns>().single()
    assertEquals(LogColors.GRAY, highlighting(wordPress, "[01-Jan-2024 12:00:00 UTC] PHP Notice: Undefined index: id")?.foregroundColor)
    assertEquals(LogColors.RED, highlighting(wordPress, "[01-Jan-2024 12:00:01 UTC] PHP Fatal error: Uncaught Error")?.foregroundColor)
    // PHP Warning matches none of the highlighters, so the line gets no colour.
    assertNull(highlighting(wordPress, "[01-Jan-2024 12:00:02 UTC] PHP Warning: Division by zero"))
    assertNull(highlighting(wordPress, "#0 wp-includes/load.php(12)"))
  }
}

/*
 * Describes WordPress-style logs for the log viewer through ExternalPatterns: a regex that splits
 * each bracket-prefixed line into fields, and two highlights, gray for a notice value and red for
 * a value ending in error. Both highlights read parsingPattern.uuid during construction, so they
 * must stay declared after parsingPattern, whose initializer has to run first.
 */
package com.intellij.php.ideolog.higlighting.settings

import com.intellij.ideolog.highlighting.settings.ExternalPatterns
import com.intellij.ideolog.highlighting.settings.LogColors
import com.intellij.ideolog.highlighting.settings.LogHighlightingAction
import com.intellij.ideolog.highlighting.settings.LogHighlightingPattern
import com.intellij.ideolog.highlighting.settings.LogParsingPattern

import java.util.UUID

class WordPressPatterns : ExternalPatterns {
    private val parsingPattern = LogParsingPattern(
            true,
            "WordPress",
            "^\\[([\\w\\-:\\s]+)]\\s(\\w+)\\s([^:]+):\\s(.*)$",
            "dd-MM-yyyy HH:mm:ss",
            "^\\[",
            0,
            2,
            -1,
            false,
            UUID.fromString("cfac4fb8-ee2c-489b-915c-ed35465a0ef8")
    );

    private val notice = LogHighlightingPattern(
            true,
            "^\\s*notice\\s*$",
            parsingPattern.uuid,
            -1,
            LogHighlightingAction.HIGHLIGHT_LINE,
            LogColors.GRAY,
            null,
            false,
            false,
            false,
            UUID.fromString("acab2e5f-b0b7-4d16-8a88-617c818abfb6")
    )

    private val error = LogHighlightingPattern(
            true,
            "^.*error\\s*$",
            parsingPattern.uuid,
            -1,
            LogHighlightingAction.HIGHLIGHT_LINE,
            LogColors.RED,
            null,
            true,
            false,
            false,
            UUID.fromString("ebea071d-a83b-4473-8534-50a99088fc45")
    )

    override fun getParsingPatterns(): List<LogParsingPattern> {
        return listOf(this.parsingPattern);
    }

    override fun getHighlightingPatterns(): List<LogHighlightingPattern> {
        return listOf(
                notice,
                error
        )
    }
}

/*
 * Supplies the log viewer with settings for Symfony logs through ExternalPatterns: one parsing
 * pattern taken from the built-in Symfony entry, plus two line highlights, red for a critical
 * value and gray for debug. The highlights point at the parsing pattern by its uuid, so the
 * patterns from both getters share that id.
 */
package com.intellij.php.ideolog.higlighting.settings

import com.intellij.ideolog.highlighting.settings.DefaultSettingsStoreItems
import com.intellij.ideolog.highlighting.settings.ExternalPatterns
import com.intellij.ideolog.highlighting.settings.LogColors
import com.intellij.ideolog.highlighting.settings.LogHighlightingAction
import com.intellij.ideolog.highlighting.settings.LogHighlightingPattern
import com.intellij.ideolog.highlighting.settings.LogParsingPattern

import java.util.UUID

class SymfonyPatterns : ExternalPatterns {
    /**
     * copy changes only multiline and keeps every other property, uuid included, so the highlights
     * below that cite DefaultSettingsStoreItems.symfony.uuid still refer to this single-line
     * variant.
     */
    private val parsingPattern = DefaultSettingsStoreItems.symfony.copy(
            multiline = false
    );

    /**
     * The regex is anchored at both ends, so the whole value must be the word critical with only
     * whitespace around it: " critical " matches but "not critical" does not. The UUID is a fixed
     * literal, so the pattern keeps the same id each time the class is built.
     */
    private val critical = LogHighlightingPattern(
            true,
            "^\\s*critical\\s*$",
            DefaultSettingsStoreItems.symfony.uuid,
            -1,
            LogHighlightingAction.HIGHLIGHT_LINE,
            LogColors.RED,
            null,
            true,
            false,
            false,
            UUID.fromString("a72b5cbd-5420-47af-91ca-ef8339d2bb82")
    )

    private val debug = LogHighlightingPattern(
            true,
            "^\\s*debug\\s*$",
            DefaultSettingsStoreItems.symfony.uuid,
            -1,
            LogHighlightingAction.HIGHLIGHT_LINE,
            LogColors.GRAY,
            null,
            false,
            false,
            false,
            UUID.fromString("b4d82f98-2420-47ae-a8d2-a383e7082b85")
    )

    override fun getParsingPatterns(): List<LogParsingPattern> {
        return listOf(this.parsingPattern);
    }

    override fun getHighlightingPatterns(): List<LogHighlightingPattern> {
        return listOf(
                critical,
                debug
        )
    }
}

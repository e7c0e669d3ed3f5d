package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.util.UserDataHolderBase
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  /**
   * A highlighter with fixed offsets and one attribute key. toString prints the half-open range,
   * so a failed assertion shows which ranges differ.
   */
  private class Highlighter(private val start: Int, private val end: Int, key: TextAttributesKey) : UserDataHolderBase(), RangeHighlighter {
    init {
      textAttributesKeys = arrayOf(key)
    }

    override fun getStartOffset() = start
    override fun getEndOffset() = end
    override fun toString() = "[$start, $end)"
  }

  private val keyword = TextAttributesKey.createTextAttributesKey("KEYWORD")
  private val string = TextAttributesKey.createTextAttributesKey("STRING")

  /**
   * Returns the highlighters found only in old, then those found only in new, as a pair.
   */
  private fun diff(old: List<RangeHighlighter>, new: List<RangeHighlighter>) =
    calculateDiff(RangeHighlighterIterator(old), RangeHighlighterIterator(new))

  @Test
  fun `highlighters added and removed between two sets, unchanged ones left out`() {
    val kept = Highlighter(0, 5, keyword)
    val removed = Highlighter(10, 15, keyword)
    val recolored = Highlighter(20, 25, keyword)
    val keptAgain = Highlighter(0, 5, keyword)
    val added = Highlighter(30, 35, string)
    val recoloredNew = Highlighter(20, 25, string)
    // The old list is out of offset order, yet both results are expected in start-offset order. A
    // range kept with a different key counts as both removed and added.
    val (gone, came) = diff(listOf(recolored, kept, removed), listOf(keptAgain, recoloredNew, added))
    assertEquals(listOf(removed, recolored), gone)
    assertEquals(listOf(recoloredNew, added), came)
  }

  @Test
  fun `a new highlighter starting earlier or ending sooner than an old one does not hide a match`() {
    val same = Highlighter(5, 10, keyword)
    val wide = Highlighter(1, 20, keyword)
    val sameAgain = Highlighter(5, 10, keyword)
    // The wide range starts first, so the match for same must still be found past it. Only wide is
    // reported as added.
    assertEquals(Pair(emptyList<RangeHighlighter>(), listOf(wide)), diff(listOf(same), listOf(wide, sameAgain)))

    val short = Highlighter(5, 7, keyword)
    // short has the same start as the new [5, 10) but ends sooner. It is reported as removed,
    // while same still matches.
    assertEquals(Pair(listOf(short), emptyList<RangeHighlighter>()), diff(listOf(short, same), listOf(Highlighter(5, 10, keyword))))
  }

  @Test
  fun `one side empty`() {
    val only = Highlighter(3, 4, string)
    assertEquals(Pair(listOf(only), emptyList<RangeHighlighter>()), diff(listOf(only), emptyList()))
    assertEquals(Pair(emptyList<RangeHighlighter>(), listOf(only)), diff(emptyList(), listOf(only)))
  }
}

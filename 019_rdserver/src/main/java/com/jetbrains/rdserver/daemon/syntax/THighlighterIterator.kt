package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter

/** Walks a set of highlighters in the order of their ranges: by start offset, then by end offset. */
interface THighlighterIterator<T> {
  /**
   * start, end, current and textAttributesKeys read the current highlighter. They are valid only
   * while atEnd() is false.
   */
  val start: Int
  val end: Int
  val current: T
  val textAttributesKeys: Array<TextAttributesKey>?

  fun atEnd(): Boolean

  fun advance()

  fun dispose()
}

/** Walks the given range highlighters. */
class RangeHighlighterIterator(highlighters: Collection<RangeHighlighter>) : THighlighterIterator<RangeHighlighter> {
  /**
   * The sort works on a copy taken once, so later changes to the collection are not seen. Ties
   * keep their input order.
   */
  private val sorted = highlighters.sortedWith(compareBy({ it.startOffset }, { it.endOffset }))
  private var index = 0

  override val start: Int get() = current.startOffset
  override val end: Int get() = current.endOffset
  /**
   * Throws IndexOutOfBoundsException once the iterator is at its end.
   */
  override val current: RangeHighlighter get() = sorted[index]
  override val textAttributesKeys: Array<TextAttributesKey>? get() = current.textAttributesKeys

  override fun atEnd(): Boolean = index >= sorted.size

  override fun advance() {
    index++
  }

  override fun dispose() {
    // Jumps to the end, so atEnd() is true from then on.
    index = sorted.size
  }
}

package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

/**
 * Returns symmetric diff between [old] highlighters and [new] highlighters
 */
fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, new: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
  val diffOld = mutableListOf<TOld>()
  val diffNew = mutableListOf<TNew>()

  while (!old.atEnd() || !new.atEnd()) {
    if (!old.atEnd() && (new.atEnd() || old.start < new.start || old.start == new.start && old.end < new.end)) { diffOld += old.current; old.advance(); continue }
    if (!new.atEnd() && (old.atEnd() || old.start > new.start || old.end > new.end)) { diffNew += new.current; new.advance(); continue }

    if (old.atEnd() || new.atEnd()) continue

    // Highlighters with the same range and attributes are present on both sides and are not part of the diff
    if (old.start != new.start ||
        old.end != new.end ||
        !old.textAttributesKeys.contentEquals(new.textAttributesKeys)) {
      diffOld.add(old.current)
      diffNew.add(new.current)
    }
    new.advance()
    old.advance()
  }

  assert(old.atEnd() && new.atEnd())

  return diffOld to diffNew
}

// Stored in the highlighter's user data
var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

/**
 * Collects the remaining elements of the iterator and disposes it
 */
fun <T> THighlighterIterator<T>.toList(): List<T> {
  val list = mutableListOf<T>()
  try {
    while (!atEnd()) {
      list += current
      advance()
    }
  } finally {
    dispose()
  }
  return list
}

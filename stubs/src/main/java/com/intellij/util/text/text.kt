// Stand-in for the host's string functions (com.intellij.util.text): only the members this project calls.
package com.intellij.util.text

/** Null for null or empty text, and, with [nullizeSpaces], for text of spaces only. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || nullizeSpaces && isBlank()) null else this

// Stand-in for the host's RangeHighlighter: only the members this project calls.
package com.intellij.openapi.editor.markup;

import com.intellij.openapi.util.UserDataHolder;

/** A highlighted range of a document. */
public interface RangeHighlighter extends UserDataHolder {
  int getStartOffset();

  int getEndOffset();
}

// Stand-in for the host's EditorHyperlinkSupport: only the members this project calls.
package com.intellij.execution.impl;

import com.intellij.openapi.editor.Document;

public final class EditorHyperlinkSupport {
  /** The line's text, with its line break when asked for and the line has one. */
  public static String getLineText(Document document, int lineNumber, boolean includeEol) {
    int end = document.getLineEndOffset(lineNumber);
    if (includeEol && end < document.getTextLength()) end++;
    return document.getText().substring(document.getLineStartOffset(lineNumber), end);
  }
}

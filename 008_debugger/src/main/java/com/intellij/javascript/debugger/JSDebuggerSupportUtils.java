package com.intellij.javascript.debugger;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.xdebugger.evaluation.ExpressionInfo;

public final class JSDebuggerSupportUtils {
  private JSDebuggerSupportUtils() { }

  /**
   * The dotted name (such as "a.b.c") around the offset, read from the document's text; null when
   * the offset is not on a name.
   */
  public static ExpressionInfo getExpressionAtOffset(Document document, PsiFile file, int offset) {
    CharSequence text = document.getCharsSequence();
    // The offset may equal the length, which is the position after the last character.
    if (offset < 0 || offset > text.length()) return null;
    // Dots count when scanning backward but not forward, so the name ends with the caret's
    // identifier. In a.b.c with the caret on b, the result is a.b.
    int start = offset;
    while (start > 0 && isNamePart(text.charAt(start - 1))) start--;
    int end = offset;
    while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) end++;
    while (start < end && text.charAt(start) == '.') start++;
    // Leading dots were skipped above. What remains must begin with an identifier start, so a name
    // starting with a digit gives null.
    if (start >= end || !Character.isJavaIdentifierStart(text.charAt(start))) return null;
    return new ExpressionInfo(new TextRange(start, end));
  }

  private static boolean isNamePart(char c) {
    return Character.isJavaIdentifierPart(c) || c == '.';
  }
}

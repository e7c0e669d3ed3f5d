// Stand-in for the host's Document: only the members this project calls; lines are found in the text.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  void setText(CharSequence text);

  default CharSequence getCharsSequence() {
    return getText();
  }

  default int getTextLength() {
    return getCharsSequence().length();
  }

  default int getLineCount() {
    return getLineNumber(getTextLength()) + 1;
  }

  /** The 0-based line of an offset; '\n' ends a line. */
  default int getLineNumber(int offset) {
    CharSequence text = getCharsSequence();
    if (offset < 0 || offset > text.length()) throw new IndexOutOfBoundsException("Wrong offset: " + offset);
    int line = 0;
    for (int i = 0; i < offset; i++) {
      if (text.charAt(i) == '\n') line++;
    }
    return line;
  }

  /**
   * A negative line gives 0 here; IntelliJ's document throws for it.
   */
  default int getLineStartOffset(int line) {
    CharSequence text = getCharsSequence();
    int offset = 0;
    for (int current = 0; current < line; current++) {
      while (offset < text.length() && text.charAt(offset) != '\n') offset++;
      if (offset == text.length()) throw new IndexOutOfBoundsException("Wrong line: " + line);
      offset++;
    }
    return offset;
  }

  default int getLineEndOffset(int line) {
    CharSequence text = getCharsSequence();
    int offset = getLineStartOffset(line);
    while (offset < text.length() && text.charAt(offset) != '\n') offset++;
    return offset;
  }
}

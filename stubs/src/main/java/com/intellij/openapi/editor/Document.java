// Stand-in for the host's Document: the text of a file and its line structure.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.UserDataHolder;

public interface Document extends UserDataHolder {
  CharSequence getCharsSequence();

  default String getText() {
    return getCharsSequence().toString();
  }

  void setText(CharSequence text);

  default int getTextLength() {
    return getCharsSequence().length();
  }

  int getLineCount();

  int getLineNumber(int offset);

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);
}

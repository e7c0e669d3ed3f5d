// Stand-in for the host's DocumentImpl: a text held in memory with its line starts.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentImpl extends UserDataHolderBase implements Document {
  private String text;
  private final List<Integer> lineStarts = new ArrayList<>();

  public DocumentImpl(CharSequence text) {
    this(text, false);
  }

  /**
   * acceptSlashR is ignored, and '\r' is kept as text; IntelliJ rejects '\r' unless it is true.
   */
  public DocumentImpl(CharSequence text, boolean acceptSlashR) {
    setText(text);
  }

  private volatile boolean readOnly;

  /** A read-only document refuses changes. */
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  @Override
  public synchronized String getText() {
    return text;
  }

  @Override
  public synchronized void setText(CharSequence newText) {
    if (readOnly) throw new IllegalStateException("The document is read-only");
    text = newText.toString();
    lineStarts.clear();
    lineStarts.add(0);
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '\n') lineStarts.add(i + 1);
    }
  }

  @Override
  public synchronized int getLineCount() {
    return lineStarts.size();
  }

  @Override
  public synchronized int getLineNumber(int offset) {
    if (offset < 0 || offset > text.length()) throw new IndexOutOfBoundsException("Wrong offset: " + offset);
    int index = Collections.binarySearch(lineStarts, offset);
    return index >= 0 ? index : -index - 2;
  }

  @Override
  public synchronized int getLineStartOffset(int line) {
    return lineStarts.get(line);
  }

  @Override
  public synchronized int getLineEndOffset(int line) {
    return line + 1 < lineStarts.size() ? lineStarts.get(line + 1) - 1 : text.length();
  }
}

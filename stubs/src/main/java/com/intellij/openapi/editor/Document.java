// Stand-in for the host's Document: only the members this project calls.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  void setText(CharSequence text);
}

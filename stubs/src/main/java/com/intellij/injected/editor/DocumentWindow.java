// Stand-in for the host's DocumentWindow: the document of a fragment injected into another document.
package com.intellij.injected.editor;

import com.intellij.openapi.editor.Document;

public interface DocumentWindow extends Document {
  Document getDelegate();

  int injectedToHost(int injectedOffset);
}

// Stand-in for the host's InlineCompletionRequest: only the members this project calls.
package com.intellij.codeInsight.inline.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** What an inline completion is asked for: the file and its editor. */
public record InlineCompletionRequest(PsiFile file, Editor editor) {
  public PsiFile getFile() {
    return file;
  }

  public Editor getEditor() {
    return editor;
  }
}

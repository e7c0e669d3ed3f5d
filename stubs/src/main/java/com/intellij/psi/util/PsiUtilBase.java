// Stand-in for the host's PsiUtilBase: only the members this project calls.
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;

public final class PsiUtilBase {
  /** The PSI of the editor's document. */
  public static PsiFile getPsiFileInEditor(Editor editor, Project project) {
    return PsiDocumentManager.getInstance(project).getPsiFile(editor.getDocument());
  }
}

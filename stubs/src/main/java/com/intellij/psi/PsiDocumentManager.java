// Stand-in for the host's PsiDocumentManager: documents and PSI files joined through their virtual file; all documents are committed.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiDocumentManager {
  private final Project project;

  private PsiDocumentManager(Project project) {
    this.project = project;
  }

  public static PsiDocumentManager getInstance(Project project) {
    // A new manager on each call, unlike IntelliJ, where it is one project service.
    return new PsiDocumentManager(project);
  }

  public PsiFile getPsiFile(Document document) {
    VirtualFile file = FileDocumentManager.getInstance().getFile(document);
    return file != null ? PsiManager.getInstance(project).findFile(file) : null;
  }

  public PsiFile getCachedPsiFile(Document document) {
    return getPsiFile(document);
  }

  public Document getDocument(PsiFile file) {
    VirtualFile virtualFile = file.getVirtualFile();
    return virtualFile != null ? FileDocumentManager.getInstance().getDocument(virtualFile) : null;
  }

  /**
   * Empty here; IntelliJ brings each changed document's PSI up to date.
   */
  public void commitAllDocuments() { }
}

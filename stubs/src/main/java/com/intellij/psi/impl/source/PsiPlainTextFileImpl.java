// Stand-in for the host's plain text PSI file: a file with no tree below it.
package com.intellij.psi.impl.source;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

public class PsiPlainTextFileImpl extends UserDataHolderBase implements PsiFile {
  private final Project project;
  private final VirtualFile file;

  public PsiPlainTextFileImpl(Project project, VirtualFile file) {
    this.project = project;
    this.file = file;
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return file;
  }

  @Override
  public String getText() {
    Document document = FileDocumentManager.getInstance().getDocument(file);
    return document != null ? document.getText() : "";
  }

  @Override
  public TextRange getTextRange() {
    return new TextRange(0, getText().length());
  }

  @Override
  public <T> T getUserData(Key<T> key) {
    return super.getUserData(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    super.putUserData(key, value);
  }

  @Override
  public String toString() {
    return "PsiFile:" + file.getName();
  }
}

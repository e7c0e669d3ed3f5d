// Stand-in for the host's PSI file: the file's text, with the elements that a subclass finds in it;
// replacing an element writes the new text to the file.
package com.intellij.psi.impl.source;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class PsiFileImpl implements PsiFile {
  private final Project project;
  private final VirtualFile file;
  private String text;
  protected final List<PsiElement> children = new ArrayList<>();

  /** A file of [project] with [text]; [file] may be null for text that a generator makes. */
  public PsiFileImpl(Project project, VirtualFile file, String text) {
    this.project = project;
    this.file = file;
    this.text = text;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return file;
  }

  @Override
  public String getName() {
    return file == null ? "dummy" : file.getName();
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public PsiElement[] getChildren() {
    return children.toArray(PsiElement.EMPTY_ARRAY);
  }

  /** Writes the file with [newText] in place of the range from [start] to [end]. */
  public void replaceRange(int start, int end, String newText) {
    if (file == null) throw new UnsupportedOperationException("A generated element has no file");
    text = text.substring(0, start) + newText + text.substring(end);
    try {
      VfsUtil.saveText(file, text);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getName();
  }
}

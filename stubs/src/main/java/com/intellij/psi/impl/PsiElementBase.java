// Stand-in for the host's PsiElementBase: a range of its file's text, with the elements inside it.
package com.intellij.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.ArrayList;
import java.util.List;

public class PsiElementBase implements PsiElement {
  private final PsiFileImpl file;
  private final PsiElement parent;
  private final int start;
  private int end;
  protected final List<PsiElement> children = new ArrayList<>();

  public PsiElementBase(PsiFileImpl file, PsiElement parent, int start, int end) {
    this.file = file;
    this.parent = parent;
    this.start = start;
    this.end = end;
  }

  public int getStartOffset() {
    return start;
  }

  public int getEndOffset() {
    return end;
  }

  public void setEndOffset(int end) {
    this.end = end;
  }

  /** Puts an element found inside this one, in text order. */
  public void addChild(PsiElement child) {
    children.add(child);
  }

  @Override
  public String getText() {
    return file.getText().substring(start, end);
  }

  @Override
  public PsiElement[] getChildren() {
    return children.toArray(PsiElement.EMPTY_ARRAY);
  }

  @Override
  public PsiElement getParent() {
    return parent;
  }

  @Override
  public PsiFile getContainingFile() {
    return file;
  }

  @Override
  public PsiElement replace(PsiElement newElement) {
    // Saves the file text and returns the argument itself; IntelliJ returns the copy it put in the
    // tree.
    file.replaceRange(start, end, newElement.getText());
    return newElement;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getText();
  }
}

// Stand-in for the host's PsiElement: only the members this project calls, with plain bodies.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;

public interface PsiElement extends UserDataHolder {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  default Project getProject() {
    PsiFile file = getContainingFile();
    return file != null && file != this ? file.getProject() : null;
  }

  default PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent != null ? parent.getContainingFile() : null;
  }

  default PsiElement getParent() {
    return null;
  }

  default PsiElement[] getChildren() {
    return EMPTY_ARRAY;
  }

  default PsiManager getManager() {
    Project project = getProject();
    return project != null ? PsiManager.getInstance(project) : null;
  }

  default TextRange getTextRange() {
    return null;
  }

  default int getTextOffset() {
    TextRange range = getTextRange();
    return range != null ? range.getStartOffset() : 0;
  }

  default int getTextLength() {
    TextRange range = getTextRange();
    return range != null ? range.getLength() : 0;
  }

  default String getText() {
    return null;
  }

  default boolean textContains(char c) {
    String text = getText();
    return text != null && text.indexOf(c) >= 0;
  }

  default ASTNode getNode() {
    return null;
  }

  default boolean isValid() {
    return true;
  }

  /**
   * Stores nothing and always gives null, unlike IntelliJ's elements, which keep their user data.
   */
  @Override
  default <T> T getUserData(Key<T> key) {
    return null;
  }

  @Override
  default <T> void putUserData(Key<T> key, T value) { }

  /** Puts the text of {@code newElement} in place of this element's, in its file. */
  default PsiElement replace(PsiElement newElement) {
    throw new UnsupportedOperationException("Cannot replace " + this);
  }
}

// Stand-in for the host's SmartPsiElementPointer: a pointer that gives its element while the element is valid.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();

  default E dereference() {
    return getElement();
  }
}

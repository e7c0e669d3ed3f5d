// Stand-in for the host's PsiNamedElement: only the members this project calls.
package com.intellij.psi;

public interface PsiNamedElement extends PsiElement {
  default String getName() {
    return null;
  }
}

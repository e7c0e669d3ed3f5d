// Stand-in for the host's ResolveResult: only the members this project calls.
package com.intellij.psi;

public interface ResolveResult {
  ResolveResult[] EMPTY_ARRAY = new ResolveResult[0];

  PsiElement getElement();

  default boolean isValidResult() {
    return true;
  }
}

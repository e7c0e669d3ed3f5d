// Stand-in for the host's PsiElementFilter: only the members this project calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

@FunctionalInterface
public interface PsiElementFilter {
  boolean isAccepted(PsiElement element);
}

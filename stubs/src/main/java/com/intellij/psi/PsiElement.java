// Stand-in for the host's PsiElement: only the members this project calls.
package com.intellij.psi;

public interface PsiElement {
}

// Stand-in for the host's JavaScript PSI JSElement: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

public interface JSElement extends PsiElement {
  default String getName() {
    return null;
  }
}

// Stand-in for the host's JavaScript PSI JSNamedElement: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiNamedElement;

public interface JSNamedElement extends PsiNamedElement, JSElement {
  @Override
  default String getName() {
    return null;
  }
}

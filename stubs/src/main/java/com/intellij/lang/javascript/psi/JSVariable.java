// Stand-in for the host's JavaScript PSI JSVariable: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.PsiElement;

public interface JSVariable extends JSQualifiedNamedElement {
  default JSExpression getInitializer() {
    return null;
  }

  default JSExpression getInitializerOrStub() {
    return getInitializer();
  }

  default PsiElement getTypeElement() {
    return null;
  }

  default JSType getJSType() {
    return null;
  }
}

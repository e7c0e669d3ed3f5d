// Stand-in for the host's JavaScript PSI JSType: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

public interface JSType {
  enum TypeTextFormat { SIMPLE, PRESENTABLE, CODE }

  JSTypeSource getSource();

  default PsiElement getSourceElement() {
    return getSource() != null ? getSource().getSourceElement() : null;
  }

  JSType withNewSource(JSTypeSource source);

  boolean isEquivalentTo(JSType type, ProcessingContext context, boolean allowResolve);

  void buildTypeText(TypeTextFormat format, JSTypeTextBuilder builder);
}

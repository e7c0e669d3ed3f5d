// Stand-in for the host's ES6FromClause: only the members this project calls.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

public interface ES6FromClause extends JSElement {
  default String getReferenceText() {
    return null;
  }

  default Collection<? extends PsiElement> resolveReferencedElements() {
    return List.of();
  }
}

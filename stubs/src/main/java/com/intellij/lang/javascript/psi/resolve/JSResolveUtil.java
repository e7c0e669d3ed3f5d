// Stand-in for the host's JSResolveUtil: only the members this project calls.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;

public final class JSResolveUtil {
  private JSResolveUtil() { }

  public static PsiElement findParent(PsiElement element) {
    return element.getParent();
  }
}

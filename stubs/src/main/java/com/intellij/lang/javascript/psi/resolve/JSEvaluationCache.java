// Stand-in for the host's JSEvaluationCache: the stand-in host evaluates no types.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;

public final class JSEvaluationCache {
  private JSEvaluationCache() { }

  public static JSType getTypeFromEvaluator(PsiElement element) {
    return null;
  }
}

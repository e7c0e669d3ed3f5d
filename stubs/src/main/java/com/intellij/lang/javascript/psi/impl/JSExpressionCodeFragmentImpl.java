// Stand-in for the host's JavaScript expression code fragment: a PSI file of an expression, resolved in the context element it is given.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class JSExpressionCodeFragmentImpl implements PsiFile {
  private volatile PsiElement context;

  public PsiElement getContext() {
    return context;
  }

  public void setContext(PsiElement context) {
    this.context = context;
  }
}

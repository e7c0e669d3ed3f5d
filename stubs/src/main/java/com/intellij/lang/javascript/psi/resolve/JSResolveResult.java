// Stand-in for the host's JSResolveResult: a resolved element.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import java.util.ArrayList;
import java.util.List;

public class JSResolveResult implements ResolveResult {
  private final PsiElement element;

  public JSResolveResult(PsiElement element) {
    this.element = element;
  }

  @Override
  public PsiElement getElement() {
    return element;
  }

  public static List<PsiElement> toElements(ResolveResult[] results) {
    List<PsiElement> elements = new ArrayList<>();
    for (ResolveResult result : results) {
      if (result.getElement() != null) elements.add(result.getElement());
    }
    return elements;
  }
}

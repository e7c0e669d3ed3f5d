// Stand-in for the host's ProblemDescriptor: a problem found on an element.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public record ProblemDescriptor(PsiElement psiElement, String descriptionTemplate, ProblemHighlightType highlightType) {
  public PsiElement getPsiElement() {
    return psiElement;
  }

  public String getDescriptionTemplate() {
    return descriptionTemplate;
  }

  public ProblemHighlightType getHighlightType() {
    return highlightType;
  }
}

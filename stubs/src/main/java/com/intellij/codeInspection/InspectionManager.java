// Stand-in for the host's InspectionManager: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class InspectionManager {
  public static InspectionManager getInstance(Project project) {
    return new InspectionManager();
  }

  public ProblemDescriptor createProblemDescriptor(PsiElement psiElement, String descriptionTemplate, boolean onTheFly,
                                                   LocalQuickFix[] fixes, ProblemHighlightType highlightType) {
    // The stub drops the fixes; the host's descriptor keeps them.
    return new ProblemDescriptor(psiElement, descriptionTemplate, highlightType);
  }
}

// Stand-in for the host's QuickDocUtil: the stand-in host shows no documentation popup to update.
package com.intellij.codeInsight.documentation;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class QuickDocUtil {
  private QuickDocUtil() { }

  public static void updateQuickDoc(Project project, PsiElement element, String documentation) { }
}

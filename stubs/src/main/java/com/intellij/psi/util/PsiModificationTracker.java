// Stand-in for the host's PsiModificationTracker: the stand-in host never changes PSI, so the count stays.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SimpleModificationTracker;

public class PsiModificationTracker extends SimpleModificationTracker {
  private static final PsiModificationTracker instance = new PsiModificationTracker();

  public static PsiModificationTracker getInstance(Project project) {
    return instance;
  }
}

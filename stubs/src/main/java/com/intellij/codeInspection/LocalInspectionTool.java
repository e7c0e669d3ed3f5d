// Stand-in for the host's LocalInspectionTool: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiFile;

public abstract class LocalInspectionTool extends InspectionProfileEntry {
  /** The problems of a whole file; null where there are none. */
  public ProblemDescriptor[] checkFile(PsiFile file, InspectionManager manager, boolean isOnTheFly) {
    return null;
  }
}

// Stand-in for the host's ModuleUtilCore: only the members this project calls.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class ModuleUtilCore {
  public static Module findModuleForFile(VirtualFile file, Project project) {
    return ProjectFileIndex.getInstance(project).getModuleForFile(file);
  }

  public static Module findModuleForFile(PsiFile file) {
    VirtualFile virtualFile = file.getVirtualFile();
    return virtualFile == null ? null : findModuleForFile(virtualFile, file.getProject());
  }

  public static Module findModuleForPsiElement(PsiElement element) {
    PsiFile file = element.getContainingFile();
    return file == null ? null : findModuleForFile(file);
  }
}

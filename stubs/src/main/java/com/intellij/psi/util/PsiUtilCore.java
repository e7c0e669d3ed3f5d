// Stand-in for the host's PsiUtilCore: only the members this project calls.
package com.intellij.psi.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class PsiUtilCore {
  private PsiUtilCore() { }

  /** The file's PSI; the stand-in has none for directories. */
  public static com.intellij.psi.PsiFileSystemItem findFileSystemItem(com.intellij.openapi.project.Project project, VirtualFile file) {
    return file.isDirectory() ? null : com.intellij.psi.PsiManager.getInstance(project).findFile(file);
  }

  public static VirtualFile getVirtualFile(PsiElement element) {
    if (element == null) return null;
    PsiFile file = element.getContainingFile();
    return file != null ? file.getVirtualFile() : null;
  }
}

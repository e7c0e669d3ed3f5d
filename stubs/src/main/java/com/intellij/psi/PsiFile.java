// Stand-in for the host's PsiFile: only the members this project calls, with plain bodies.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiFileSystemItem {
  default PsiDirectory getContainingDirectory() {
    return null;
  }

  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  VirtualFile getVirtualFile();

  default String getName() {
    VirtualFile file = getVirtualFile();
    return file != null ? file.getName() : null;
  }

  @Override
  default PsiFile getContainingFile() {
    return this;
  }

  default PsiFile getOriginalFile() {
    return this;
  }

  default PsiElement findElementAt(int offset) {
    return null;
  }
}

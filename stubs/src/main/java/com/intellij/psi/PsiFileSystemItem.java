// Stand-in for the host's PsiFileSystemItem: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

/** A file or a directory as PSI. */
public interface PsiFileSystemItem extends PsiElement {
  VirtualFile getVirtualFile();
}

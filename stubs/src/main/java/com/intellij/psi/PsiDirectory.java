// Stand-in for the host's PsiDirectory: only the members this project calls.
package com.intellij.psi;

/** A directory as PSI. */
public interface PsiDirectory extends PsiFileSystemItem {
}

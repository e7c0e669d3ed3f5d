// Stand-in for the host's IdeView: only the members this project calls.
package com.intellij.ide;

import com.intellij.psi.PsiDirectory;

/** The directories a view has selected, for actions that create files in them. */
public interface IdeView {
  PsiDirectory[] getDirectories();

  PsiDirectory getOrChooseDirectory();
}

package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem

/** The directories of a client's project-view selection: each selected directory, or a selected file's directory. */
class BackendIdeView(private val selectedItems: () -> List<PsiFileSystemItem>?) : IdeView {
  /**
   * A null selection gives no directories. Two files in one directory give that directory once.
   */
  override fun getDirectories(): Array<PsiDirectory> =
    (selectedItems() ?: emptyList()).mapNotNull { it as? PsiDirectory ?: (it as? PsiFile)?.containingDirectory }.distinct().toTypedArray()

  /**
   * Null unless there is exactly one directory. The user is never asked to choose.
   */
  override fun getOrChooseDirectory(): PsiDirectory? = directories.singleOrNull()
}

// Stand-in for the host's VFS functions (com.intellij.openapi.vfs): only the members this project calls.
package com.intellij.openapi.vfs

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

fun VirtualFile.findPsiFile(project: Project): PsiFile? = VirtualFileUtil.findPsiFile(this, project)

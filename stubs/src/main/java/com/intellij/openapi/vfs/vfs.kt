// Stand-in for the host's VFS functions (com.intellij.openapi.vfs): only the members this project calls.
package com.intellij.openapi.vfs

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

fun VirtualFile.findPsiFile(project: Project): PsiFile? = VirtualFileUtil.findPsiFile(this, project)

/** Whether the file is larger than the IDE loads (the system property idea.max.content.load.filesize, in KB; 20 MB by default). */
fun VirtualFile.isTooLarge(): Boolean = length > (System.getProperty("idea.max.content.load.filesize")?.toLongOrNull() ?: 20_000L) * 1024

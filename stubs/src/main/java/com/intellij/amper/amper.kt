// Stand-in for the Amper plug-in's functions (com.intellij.amper): the stand-in host imports no Amper
// project, so no module or fragment is found.
package com.intellij.amper

import com.intellij.amper.project.entities.AmperModel
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile

/** An Amper module file: `module.yaml` or `module.amper`. */
fun VirtualFile.isAmperFile(): Boolean = name == "module.yaml" || name == "module.amper"

fun PsiFile.isAmperFile(): Boolean = virtualFile?.isAmperFile() == true

val Module.isAmperModule: Boolean
  get() = false

fun findAmperModuleForModuleFile(file: PsiFile): AmperModel? = null

fun findAmperModuleForModuleFile(project: Project, file: VirtualFile): AmperModel? = null

fun findFragmentForPlatformModule(module: Module): AmperModel.Fragment? = null

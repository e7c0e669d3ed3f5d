package com.intellij.packageChecker.toolwindow

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import org.jetbrains.security.package_.Package

/**
 * Where a dependency comes from: its module and build file, and how to find the element that
 * declares a package there.
 */
class DependencyContext(
  val project: Project,
  val module: Module?,
  val file: VirtualFile?,
  val psiElement: PsiElement? = null,
  val builderFunction: ((VirtualFile, Module, Package) -> PsiElement?)? = null,
) {
  /** The element declaring [pkg]: the given one, else the one the builder finds. */
  fun findDeclaration(pkg: Package): PsiElement? =
    psiElement ?: if (file != null && module != null) builderFunction?.invoke(file, module, pkg) else null
}

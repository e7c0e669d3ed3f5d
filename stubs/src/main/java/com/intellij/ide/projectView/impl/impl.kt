// Stand-in for the host's project-view module contexts (com.intellij.ide.projectView.impl): only the members this project calls.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

/** The module a node's value stands for or lies in. */
fun moduleContext(project: Project, value: Any?): Module? = when (value) {
  is Module -> value
  is PsiElement -> ModuleUtilCore.findModuleForPsiElement(value)
  else -> null
}

fun moduleContexts(project: Project, values: Array<Any>): List<Module> = values.mapNotNull { moduleContext(project, it) }.distinct()

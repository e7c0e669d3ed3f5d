// Stand-in for the Amper plug-in's code-insight functions (com.intellij.amper.codeInsight): only the members this project calls.
package com.intellij.amper.codeInsight

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

/** The stand-in host reads no Amper file, so it finds no dependency. */
fun PsiFile.findAllDependenciesValues(): List<PsiElement> = emptyList()

fun PsiElement.replaceWithDependency(coordinates: String) {
}

package com.intellij.packageChecker.api

import com.intellij.psi.PsiElement
import org.jetbrains.security.package_.Package

/** A package as written in a build file: the element that declares it and, where apart, its version's. */
data class PackageDeclaration(val pkg: Package, val psiElement: PsiElement?, val versionElement: PsiElement?)

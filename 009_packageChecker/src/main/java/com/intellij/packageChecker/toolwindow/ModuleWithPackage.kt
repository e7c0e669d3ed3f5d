package com.intellij.packageChecker.toolwindow

import com.intellij.packageChecker.model.ModuleModel
import org.jetbrains.security.package_.Package

/** A package selected in the tree, with the module it was found under. */
data class ModuleWithPackage(val module: ModuleModel?, val pkg: Package)

/*
 * Finds a module's composer.json. The guessed module directory is searched only one level deep,
 * and a file is returned only if it is valid and is not a directory. The PSI variant resolves that
 * virtual file against the module's project. Both lookups run inside read actions.
 */
package com.intellij.packageChecker.php

import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.findPsiFile
import com.intellij.psi.PsiFile

object ComposerUtils {
    const val COMPOSER_BUILD_FILE = "composer.json"
    const val COMPOSER_REQUIRE_LITERAL = "require"
    const val COMPOSER_REQUIRE_DEV_LITERAL = "require-dev"

    fun findComposerVirtualFile(module: Module): VirtualFile? {
        return ReadAction.compute<VirtualFile?, RuntimeException> {
            val moduleDir = ProjectUtil.guessModuleDir(module)
            // A missing or invalidated module directory ends the search with null.
            if (moduleDir == null || !moduleDir.isValid) {
                return@compute null
            }

            val buildFile = moduleDir.findChild(COMPOSER_BUILD_FILE)
            if (buildFile != null && buildFile.isValid && !buildFile.isDirectory) {
                return@compute buildFile
            }

            return@compute null
        }
    }

    fun findComposerPsiFile(module: Module): PsiFile? =
        ReadAction.compute<PsiFile?, RuntimeException> {
            findComposerVirtualFile(module)?.let { virtualFile ->
                virtualFile.findPsiFile(module.project)
            }
        }
}

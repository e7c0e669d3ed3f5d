/*
 * Look up a named file in a module's base directory, giving null when there is no base directory
 * or no such child.
 */
package com.intellij.packageChecker.python

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.python.sdk.baseDir

val Module.poetryLock: VirtualFile?
    get() = baseDir?.findChild("poetry.lock")

val Module.pipFile: VirtualFile?
    get() = baseDir?.findChild("Pipfile")

val Module.pyProjectToml: VirtualFile?
    get() = baseDir?.findChild("pyproject.toml")

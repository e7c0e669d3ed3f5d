// Stand-in for the Python plug-in's SDK functions (com.jetbrains.python.sdk): only the members this project calls.
package com.jetbrains.python.sdk

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.vfs.VirtualFile

val Module.baseDir: VirtualFile?
  get() = ProjectUtil.guessModuleDir(this)

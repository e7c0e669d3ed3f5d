// Stand-in for the Python plug-in's statistics functions (com.jetbrains.python.statistics): only the members this project calls.
package com.jetbrains.python.statistics

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project

val Project.modules: Array<Module>
  get() = ModuleManager.getInstance(this).modules

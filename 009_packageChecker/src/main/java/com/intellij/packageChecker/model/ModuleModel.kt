package com.intellij.packageChecker.model

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.toolwindow.DependencyContext

/** One module of a build system with its dependency trees. */
interface ModuleModel {
  /**
   * Identifies the module within its model.
   */
  val id: String
  val platformModule: Module?
  val buildFile: VirtualFile?
  val dependencies: Set<Dependency>
  val context: DependencyContext
  /**
   * The name of the enclosing module.
   */
  val parentModuleName: String
}

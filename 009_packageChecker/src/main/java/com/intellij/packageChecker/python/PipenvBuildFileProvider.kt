package com.intellij.packageChecker.python

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

/** A module's Pipfile: its `packages` and `dev-packages`. */
class PipenvBuildFileProvider(project: Project) : TomlPythonBuildFileProvider(project, setOf("packages", "dev-packages")) {
  /**
   * Also the file name that supports() matches, so changing it changes which files are handled.
   */
  override val id = "Pipfile"

  override fun buildFile(module: Module) = module.pipFile

  override fun supports(file: PsiFile) = file.name == id
}

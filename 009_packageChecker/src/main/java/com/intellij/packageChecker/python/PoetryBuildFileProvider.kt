package com.intellij.packageChecker.python

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

/** A module's pyproject.toml: its Poetry dependencies. */
class PoetryBuildFileProvider(project: Project) : TomlPythonBuildFileProvider(project, setOf("tool.poetry.dependencies", "tool.poetry.dev-dependencies")) {
  /**
   * Also the file name that supports() matches; the tables are read from that file's headers.
   */
  override val id = "pyproject.toml"

  override fun buildFile(module: Module) = module.pyProjectToml

  override fun supports(file: PsiFile) = file.name == id
}

package com.intellij.packageChecker.python

import com.intellij.packageChecker.model.LibraryDependency
import com.jetbrains.python.packaging.common.PythonPackage

/** A package installed in a module's Python SDK. */
class PythonLibraryDependency(pythonPackage: PythonPackage) : LibraryDependency {
  /**
   * Computed once, at construction, from the installed package's name and version.
   */
  override val pkg = PythonBuildFileProvider.getPackageFromPyPackage(pythonPackage)
}

// Stand-in for the Python plug-in's PythonPackageManagementListener: only the members this project calls.
package com.jetbrains.python.packaging.common;

import com.intellij.openapi.projectRoots.Sdk;

public interface PythonPackageManagementListener {
  default void packagesChanged(Sdk sdk) { }
}

// Stand-in for the Python plug-in's PythonPackageManager: the stand-in host runs no interpreter, so an SDK lists no packages.
package com.jetbrains.python.packaging.management;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.messages.Topic;
import com.jetbrains.python.packaging.common.PythonPackage;
import com.jetbrains.python.packaging.common.PythonPackageManagementListener;

import java.util.List;

public class PythonPackageManager {
  public static final Topic<PythonPackageManagementListener> PACKAGE_MANAGEMENT_TOPIC =
    new Topic<>("Python package management", PythonPackageManagementListener.class);

  public static PythonPackageManager forSdk(Project project, Sdk sdk) {
    // Gives a new one on each call; Python's plug-in keeps one per SDK.
    return new PythonPackageManager();
  }

  public List<PythonPackage> getInstalledPackages() {
    return List.of();
  }
}

// Stand-in for the Python plug-in's PythonSdkUtil: the stand-in host configures no Python SDK.
package com.jetbrains.python.sdk;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;

public final class PythonSdkUtil {
  private PythonSdkUtil() { }

  public static Sdk findPythonSdk(Module module) {
    return null;
  }
}

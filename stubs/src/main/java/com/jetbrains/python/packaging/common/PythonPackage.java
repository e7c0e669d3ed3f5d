// Stand-in for the Python plug-in's PythonPackage: only the members this project calls.
package com.jetbrains.python.packaging.common;

public class PythonPackage {
  private final String name;
  private final String version;

  public PythonPackage(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}

// Stand-in for the Python plug-in's PyRequirement: a package name with its version relations.
package com.jetbrains.python.packaging;

import java.util.List;

public final class PyRequirement {
  private final String name;
  private final List<PyRequirementVersionSpec> versionSpecs;

  public PyRequirement(String name, List<PyRequirementVersionSpec> versionSpecs) {
    this.name = name;
    this.versionSpecs = versionSpecs;
  }

  public String getName() {
    return name;
  }

  public List<PyRequirementVersionSpec> getVersionSpecs() {
    return versionSpecs;
  }
}

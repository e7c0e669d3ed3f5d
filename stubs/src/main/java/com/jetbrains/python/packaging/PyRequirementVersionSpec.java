// Stand-in for the Python plug-in's PyRequirementVersionSpec: one relation such as {@code >=2.0}.
package com.jetbrains.python.packaging;

public final class PyRequirementVersionSpec {
  private final String relation;
  private final String version;

  public PyRequirementVersionSpec(String relation, String version) {
    this.relation = relation;
    this.version = version;
  }

  public String getRelation() {
    return relation;
  }

  public String getVersion() {
    return version;
  }
}

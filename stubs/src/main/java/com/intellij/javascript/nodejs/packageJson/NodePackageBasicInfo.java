// Stand-in for the host's NodePackageBasicInfo: a package's name and description.
package com.intellij.javascript.nodejs.packageJson;

public class NodePackageBasicInfo {
  private final String name;
  private final String description;

  public NodePackageBasicInfo(String name, String description) {
    this.name = name;
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public String toString() {
    return name;
  }
}

// Stand-in for the host's NodePackageDescriptor: the names a package may have.
package com.intellij.javascript.nodejs.util;

import java.util.List;

public class NodePackageDescriptor {
  private final List<String> packageNames;

  public NodePackageDescriptor(String... packageNames) {
    this.packageNames = List.of(packageNames);
  }

  public List<String> getPackageNames() {
    return packageNames;
  }
}

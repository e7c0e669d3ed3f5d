// Stand-in for the JavaScript plug-in's PackageJsonDependencyEntry: only the members this project calls.
package com.intellij.javascript.nodejs;

public record PackageJsonDependencyEntry(String name, String versionRange) {
  public String getName() {
    return name;
  }

  public String getVersionRange() {
    return versionRange;
  }
}

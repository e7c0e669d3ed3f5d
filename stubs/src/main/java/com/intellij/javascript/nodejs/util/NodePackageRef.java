// Stand-in for the host's NodePackageRef: a reference to a package by name.
package com.intellij.javascript.nodejs.util;

import java.util.Objects;

public final class NodePackageRef {
  private final String identifier;

  private NodePackageRef(String identifier) {
    this.identifier = identifier;
  }

  public static NodePackageRef create(String identifier) {
    return new NodePackageRef(identifier);
  }

  public String getIdentifier() {
    return identifier;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof NodePackageRef ref && Objects.equals(ref.identifier, identifier);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(identifier);
  }
}

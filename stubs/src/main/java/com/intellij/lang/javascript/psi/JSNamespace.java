// Stand-in for the host's JavaScript PSI JSNamespace: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSNamespace {
  boolean hasQualifiedName();

  String getQualifiedName();
}

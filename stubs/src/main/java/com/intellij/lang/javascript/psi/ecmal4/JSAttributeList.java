// Stand-in for the host's JavaScript PSI JSAttributeList: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecmal4;

public interface JSAttributeList {
  enum AccessType { PACKAGE_LOCAL, PUBLIC, PRIVATE, PROTECTED }
}

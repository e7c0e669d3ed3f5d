// Stand-in for the host's JavaScript PSI JSElementBase: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSElementBase extends JSElement {
  default boolean isExported() {
    return false;
  }

  default boolean isExportedWithDefault() {
    return false;
  }
}

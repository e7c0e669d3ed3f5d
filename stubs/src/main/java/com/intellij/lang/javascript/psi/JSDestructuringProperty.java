// Stand-in for the host's JavaScript PSI JSDestructuringProperty: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSDestructuringProperty extends JSElement {
}

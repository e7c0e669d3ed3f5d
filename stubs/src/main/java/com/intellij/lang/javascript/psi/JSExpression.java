// Stand-in for the host's JavaScript PSI JSExpression: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSExpression extends JSElement {
}

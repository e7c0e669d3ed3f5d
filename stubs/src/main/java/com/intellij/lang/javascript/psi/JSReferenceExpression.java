// Stand-in for the host's JavaScript PSI JSReferenceExpression: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSReferenceExpression extends JSExpression {
  default JSExpression getQualifier() {
    return null;
  }
}

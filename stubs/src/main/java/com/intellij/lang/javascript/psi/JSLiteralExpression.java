// Stand-in for the host's JavaScript PSI JSLiteralExpression: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSLiteralExpression extends JSExpression {
  default boolean isQuotedLiteral() {
    return false;
  }
}

// Stand-in for the host's JavaScript PSI JSThisExpression: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSThisExpression extends JSExpression {
}

// Stand-in for the host's JavaScript PSI JSFunction: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;

public interface JSFunction extends JSFunctionItem, JSQualifiedNamedElement, JSExpression {
}

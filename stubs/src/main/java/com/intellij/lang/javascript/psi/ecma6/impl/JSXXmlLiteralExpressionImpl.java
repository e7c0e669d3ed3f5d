// Stand-in for the host's JavaScript PSI JSXXmlLiteralExpressionImpl: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.javascript.psi.JSExpression;

public abstract class JSXXmlLiteralExpressionImpl implements JSExpression {
}

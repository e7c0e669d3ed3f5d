// Stand-in for the host's JSPsiImplUtils: only the members this project calls.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;

public final class JSPsiImplUtils {
  private JSPsiImplUtils() { }

  /** The name that a definition is assigned from ("module.exports = foo" gives "foo"), or null. */
  public static String getInitializerReference(JSDefinitionExpression definition) {
    JSExpression initializer = definition.getInitializerOrStub();
    return initializer instanceof JSReferenceExpression reference ? reference.getName() : null;
  }
}

// Stand-in for the host's JavaScript PSI JSDefinitionExpression: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;

public interface JSDefinitionExpression extends JSExpression, JSQualifiedNamedElement {
  default JSExpression getInitializerOrStub() {
    return null;
  }
}

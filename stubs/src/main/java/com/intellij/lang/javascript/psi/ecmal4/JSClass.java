// Stand-in for the host's JavaScript PSI JSClass: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;

public interface JSClass extends JSQualifiedNamedElement {
  default JSFunction getConstructor() {
    return null;
  }

  default JSReferenceList getExtendsList() {
    return null;
  }

  default JSReferenceList getImplementsList() {
    return null;
  }

  default JSElement[] getMembers() {
    return new JSElement[0];
  }
}

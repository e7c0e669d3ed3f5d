// Stand-in for the host's ES6ExportDefaultAssignment: only the members this project calls.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ExportDefaultAssignment extends JSElement {
  default JSElement getStubSafeElement() {
    return null;
  }
}

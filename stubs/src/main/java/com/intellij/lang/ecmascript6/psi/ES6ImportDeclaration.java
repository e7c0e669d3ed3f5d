// Stand-in for the host's ES6ImportDeclaration: only the members this project calls.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ImportDeclaration extends JSElement {
  default ES6FromClause getFromClause() {
    return null;
  }
}

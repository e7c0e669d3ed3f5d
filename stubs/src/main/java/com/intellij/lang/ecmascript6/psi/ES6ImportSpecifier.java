// Stand-in for the host's ES6ImportSpecifier: only the members this project calls.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ImportSpecifier extends JSElement {
  default ES6ImportDeclaration getDeclaration() {
    return null;
  }
}

// Stand-in for the host's ES6Property: only the members this project calls.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6Property extends JSElement {
  default boolean isShorthanded() {
    return false;
  }
}

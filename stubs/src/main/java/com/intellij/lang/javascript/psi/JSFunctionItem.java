// Stand-in for the host's JavaScript PSI JSFunctionItem: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSFunctionItem extends JSElement {
  default JSParameter[] getParameters() {
    return new JSParameter[0];
  }
}

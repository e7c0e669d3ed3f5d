// Stand-in for the host's ES6ExportDeclaration: only the members this project calls.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ExportDeclaration extends JSElement {
  default boolean isExportAll() {
    return false;
  }

  default ES6FromClause getFromClause() {
    return null;
  }
}

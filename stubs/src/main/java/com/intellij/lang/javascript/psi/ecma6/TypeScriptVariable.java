// Stand-in for the host's JavaScript PSI TypeScriptVariable: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSVariable;

public interface TypeScriptVariable extends JSVariable {
}

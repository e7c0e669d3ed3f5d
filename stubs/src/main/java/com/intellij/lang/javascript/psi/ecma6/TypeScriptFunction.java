// Stand-in for the host's JavaScript PSI TypeScriptFunction: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSFunction;

public interface TypeScriptFunction extends JSFunction {
}

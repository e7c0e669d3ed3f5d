// Stand-in for the host's JavaScript PSI TypeScriptCallSignature: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;

public interface TypeScriptCallSignature extends JSQualifiedNamedElement {
}

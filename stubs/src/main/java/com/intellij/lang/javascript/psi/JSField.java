// Stand-in for the host's JavaScript PSI JSField: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSField extends JSVariable {
}

// Stand-in for the host's JavaScript PSI JSContext: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.types;

public enum JSContext { STATIC, INSTANCE, UNKNOWN }

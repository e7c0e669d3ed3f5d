// Stand-in for the host's JavaScript PSI TypeScriptCompilerType: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.types.typescript;

import com.intellij.lang.javascript.psi.JSType;

public interface TypeScriptCompilerType extends JSType {
  /** The type in the IDE's own terms, or this type where it has none. */
  JSType asJSType(boolean allowResolve);
}

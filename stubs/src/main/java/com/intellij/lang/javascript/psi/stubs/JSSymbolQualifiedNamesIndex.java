// Stand-in for the host's JSSymbolQualifiedNamesIndex: only the members this project calls.
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.stubs.StubIndexKey;

public final class JSSymbolQualifiedNamesIndex {
  public static final StubIndexKey<String, JSElement> KEY = StubIndexKey.createIndexKey("js.symbol.qualified.names.index");
}

// Stand-in for the host's ES6ExportedNamesIndex: only the members this project calls.
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.stubs.StubIndexKey;

public final class ES6ExportedNamesIndex {
  public static final StubIndexKey<String, JSElement> KEY = StubIndexKey.createIndexKey("es6.exported.names.index");
}

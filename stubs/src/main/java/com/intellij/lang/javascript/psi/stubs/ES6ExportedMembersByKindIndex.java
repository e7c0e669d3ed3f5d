// Stand-in for the host's ES6ExportedMembersByKindIndex: only the members this project calls.
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.stubs.StubIndexKey;

public final class ES6ExportedMembersByKindIndex {
  public static final StubIndexKey<String, JSElement> KEY = StubIndexKey.createIndexKey("es6.exported.members.by.kind.index");
}

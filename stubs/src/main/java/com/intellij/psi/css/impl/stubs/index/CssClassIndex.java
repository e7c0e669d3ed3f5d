// Stand-in for the host's CssClassIndex: only the members this project calls.
package com.intellij.psi.css.impl.stubs.index;

import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.stubs.StubIndexKey;

public final class CssClassIndex {
  public static final StubIndexKey<String, CssSelectorSuffix> KEY = StubIndexKey.createIndexKey("css.class");
}

// Stand-in for the host's JSExtendedLanguagesTokenSetProvider: only the members this project calls.
package com.intellij.lang.javascript;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public final class JSExtendedLanguagesTokenSetProvider {
  public static final TokenSet TYPESCRIPT_MODULES = TokenSet.create(new IElementType("TYPESCRIPT_MODULE"));

  private JSExtendedLanguagesTokenSetProvider() { }
}

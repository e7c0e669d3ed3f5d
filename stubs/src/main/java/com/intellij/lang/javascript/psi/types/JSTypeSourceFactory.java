// Stand-in for the host's JavaScript PSI JSTypeSourceFactory: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.types;

import com.intellij.psi.PsiElement;

public final class JSTypeSourceFactory {
  private JSTypeSourceFactory() { }

  public static JSTypeSource createTypeSource(PsiElement element, boolean explicit) {
    // The explicit argument is ignored and every source is explicit, unlike the host, which uses
    // it.
    return new JSTypeSource(element, true);
  }
}

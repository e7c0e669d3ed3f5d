// Stand-in for the host's JavaScript PSI JSTypeSource: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.types;

import com.intellij.psi.PsiElement;

public final class JSTypeSource {
  public static final JSTypeSource EMPTY = new JSTypeSource(null, false);
  public static final JSTypeSource EMPTY_TS = new JSTypeSource(null, true);

  private final PsiElement sourceElement;
  private final boolean typeScript;

  public JSTypeSource(PsiElement sourceElement, boolean typeScript) {
    this.sourceElement = sourceElement;
    this.typeScript = typeScript;
  }

  public PsiElement getSourceElement() {
    return sourceElement;
  }

  public boolean isTypeScript() {
    return typeScript;
  }
}

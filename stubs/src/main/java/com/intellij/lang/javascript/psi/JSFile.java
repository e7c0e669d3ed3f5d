// Stand-in for the host's JavaScript PSI JSFile: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiFile;

public interface JSFile extends PsiFile, JSElement {
  default boolean isCommonJSModule() {
    return false;
  }

  default boolean isMinified() {
    return false;
  }

  @Override
  default String getName() {
    return PsiFile.super.getName();
  }
}

// Stand-in for the host's JSUtils: only the members this project calls.
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

public final class JSUtils {
  private JSUtils() { }

  public static JSClass getMemberContainingClass(PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, JSClass.class);
  }
}

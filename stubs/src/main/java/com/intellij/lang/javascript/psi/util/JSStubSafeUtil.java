// Stand-in for the host's JSStubSafeUtil: only the members this project calls.
package com.intellij.lang.javascript.psi.util;

import com.intellij.psi.PsiElement;

import java.util.Arrays;
import java.util.List;

public final class JSStubSafeUtil {
  private JSStubSafeUtil() { }

  public static List<PsiElement> getStubSafeChildrenProperty(PsiElement element) {
    return Arrays.asList(element.getChildren());
  }
}

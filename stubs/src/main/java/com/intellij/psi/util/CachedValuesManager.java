// Stand-in for the host's CachedValuesManager: the stand-in host keeps no cache, so the value is computed each time.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

public final class CachedValuesManager {
  private CachedValuesManager() { }

  public static <T> T getCachedValue(PsiElement element, CachedValueProvider<T> provider) {
    return provider.compute().getValue();
  }
}

// Stand-in for the host's PsiTreeUtil: only the members this project calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public final class PsiTreeUtil {
  private PsiTreeUtil() { }

  /** The element and those inside it that the filter accepts, parents before children. */
  public static PsiElement[] collectElements(PsiElement element, PsiElementFilter filter) {
    List<PsiElement> result = new ArrayList<>();
    if (element != null) collect(element, filter, result);
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  private static void collect(PsiElement element, PsiElementFilter filter, List<PsiElement> result) {
    if (filter.isAccepted(element)) result.add(element);
    for (PsiElement child : element.getChildren()) collect(child, filter, result);
  }

  /** The nearest strict parent of the given class. */
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    for (PsiElement e = element == null ? null : element.getParent(); e != null; e = e.getParent()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }
}

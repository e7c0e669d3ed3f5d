// Stand-in for the host's JSStubBasedPsiTreeUtil: look-ups among an element's children.
package com.intellij.lang.javascript.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.tree.TokenSet;

import java.util.Arrays;
import java.util.stream.Stream;

public final class JSStubBasedPsiTreeUtil {
  private JSStubBasedPsiTreeUtil() { }

  /** The children whose node type is in the set. */
  public static PsiElement[] getChildrenByType(PsiElement element, TokenSet types) {
    return Arrays.stream(element.getChildren())
      .filter(child -> child.getNode() != null && types.contains(child.getNode().getElementType()))
      .toArray(PsiElement[]::new);
  }

  /** The child of the scope, or of its parents, that has the name. */
  public static PsiElement resolveLocally(String name, PsiElement scope) {
    for (PsiElement current = scope; current != null; current = current.getParent()) {
      for (PsiElement child : current.getChildren()) {
        if (child instanceof PsiNamedElement named && name.equals(named.getName())) return child;
      }
    }
    return null;
  }

  public static PsiElement calculateTargetElement(PsiElement element) {
    return element;
  }

  public static <T> Stream<T> getFilteredFileOrModuleChildrenStream(PsiElement element, TokenSet types, Class<T> aClass) {
    // The token set is ignored, so children are filtered by class only, unlike the host.
    return Arrays.stream(element.getChildren()).filter(aClass::isInstance).map(aClass::cast);
  }
}

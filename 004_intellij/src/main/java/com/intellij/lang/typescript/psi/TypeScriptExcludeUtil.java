package com.intellij.lang.typescript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.PsiElement;

/** Whether the JavaScript sources of a declaration are left out of the search, and what stands for them then. */
public final class TypeScriptExcludeUtil {
  private TypeScriptExcludeUtil() { }

  /** The stand-in host excludes no folders from its projects, so sources are never excluded. */
  public static boolean areSourcesExcluded(JSQualifiedNamedElement element) {
    // Gives false for every element.
    return false;
  }

  /** What the search offers in place of excluded sources: the declaration itself. */
  public static PsiElement createIncludeSourcesElement(JSQualifiedNamedElement element) {
    // Gives back the same element it was given, not a new one.
    return element;
  }
}

// Stand-in for the host's LeafPsiElement: an element with no elements inside.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

public class LeafPsiElement extends PsiElementBase {
  public LeafPsiElement(PsiFileImpl file, PsiElement parent, int start, int end) {
    super(file, parent, start, end);
  }
}

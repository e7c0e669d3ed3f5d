// Stand-in for the Python plug-in's PyStringLiteralExpression: a quoted string of a Python file.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

public class PyStringLiteralExpression extends PsiElementBase {
  public PyStringLiteralExpression(PsiFileImpl file, PsiElement parent, int start, int end) {
    super(file, parent, start, end);
  }

  /** The text between the quotes, with backslash escapes undone. */
  public String getStringValue() {
    String text = getText();
    // Here \n gives n; Python gives a newline.
    return text.substring(1, text.length() - 1).replaceAll("\\\\(.)", "$1");
  }
}

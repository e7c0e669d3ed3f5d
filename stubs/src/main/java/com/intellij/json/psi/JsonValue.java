// Stand-in for the JSON plug-in's JsonValue: a number, true, false or null; subclasses for the others.
package com.intellij.json.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

public class JsonValue extends PsiElementBase {
  public JsonValue(PsiFileImpl file, PsiElement parent, int start, int end) {
    super(file, parent, start, end);
  }
}

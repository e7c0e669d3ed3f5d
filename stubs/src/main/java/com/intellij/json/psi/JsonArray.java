// Stand-in for the JSON plug-in's JsonArray: only the members this project calls.
package com.intellij.json.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;

public class JsonArray extends JsonValue {
  public JsonArray(PsiFileImpl file, PsiElement parent, int start) {
    super(file, parent, start, start);
  }
}

// Stand-in for the JSON plug-in's JsonStringLiteral: only the members this project calls.
package com.intellij.json.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;

public class JsonStringLiteral extends JsonValue {
  private final String value;

  public JsonStringLiteral(PsiFileImpl file, PsiElement parent, int start, int end, String value) {
    super(file, parent, start, end);
    this.value = value;
  }

  /** The string without its quotes and escapes. */
  public String getValue() {
    return value;
  }
}

// Stand-in for the JSON plug-in's JsonProperty: only the members this project calls.
package com.intellij.json.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

public class JsonProperty extends PsiElementBase {
  private final String name;
  private JsonValue value;

  public JsonProperty(PsiFileImpl file, PsiElement parent, int start, String name) {
    super(file, parent, start, start);
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public JsonValue getValue() {
    return value;
  }

  void setValue(JsonValue value) {
    this.value = value;
    children.add(value);
    setEndOffset(value.getEndOffset());
  }
}

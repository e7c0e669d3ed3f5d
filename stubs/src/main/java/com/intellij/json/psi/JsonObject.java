// Stand-in for the JSON plug-in's JsonObject: only the members this project calls.
package com.intellij.json.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.ArrayList;
import java.util.List;

public class JsonObject extends JsonValue {
  public JsonObject(PsiFileImpl file, PsiElement parent, int start) {
    super(file, parent, start, start);
  }

  public List<JsonProperty> getPropertyList() {
    List<JsonProperty> result = new ArrayList<>();
    for (PsiElement child : children) result.add((JsonProperty)child);
    return result;
  }

  public JsonProperty findProperty(String name) {
    for (JsonProperty property : getPropertyList()) {
      if (property.getName().equals(name)) return property;
    }
    return null;
  }
}

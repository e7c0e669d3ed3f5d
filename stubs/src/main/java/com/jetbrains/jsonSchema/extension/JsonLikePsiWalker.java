// Stand-in for the JSON-schema support's JsonLikePsiWalker: only the members this project calls.
package com.jetbrains.jsonSchema.extension;

import com.intellij.psi.PsiElement;
import com.jetbrains.jsonSchema.extension.adapters.JsonPropertyAdapter;
import com.jetbrains.jsonSchema.extension.adapters.JsonValueAdapter;

public interface JsonLikePsiWalker {
  JsonValueAdapter createValueAdapter(PsiElement element);

  JsonPropertyAdapter getParentPropertyAdapter(PsiElement element);
}

// Stand-in for the JSON-schema support's JsonValueAdapter: only the members this project calls.
package com.jetbrains.jsonSchema.extension.adapters;

import com.intellij.psi.PsiElement;

public interface JsonValueAdapter {
  boolean isStringLiteral();

  PsiElement getDelegate();
}

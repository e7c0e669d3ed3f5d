// Stand-in for the Amper plug-in's AmperJsonLikePsiWalker: the stand-in host has no Amper PSI to walk.
package com.intellij.amper.langImpl.adapter;

import com.intellij.psi.PsiElement;
import com.jetbrains.jsonSchema.extension.JsonLikePsiWalker;
import com.jetbrains.jsonSchema.extension.adapters.JsonPropertyAdapter;
import com.jetbrains.jsonSchema.extension.adapters.JsonValueAdapter;

public final class AmperJsonLikePsiWalker implements JsonLikePsiWalker {
  public static final AmperJsonLikePsiWalker INSTANCE = new AmperJsonLikePsiWalker();

  @Override
  public JsonValueAdapter createValueAdapter(PsiElement element) {
    return null;
  }

  @Override
  public JsonPropertyAdapter getParentPropertyAdapter(PsiElement element) {
    return null;
  }
}

// Stand-in for the YAML plug-in's YamlJsonPsiWalker: the stand-in host has no YAML PSI to walk.
package org.jetbrains.yaml.schema;

import com.intellij.psi.PsiElement;
import com.jetbrains.jsonSchema.extension.JsonLikePsiWalker;
import com.jetbrains.jsonSchema.extension.adapters.JsonPropertyAdapter;
import com.jetbrains.jsonSchema.extension.adapters.JsonValueAdapter;

public final class YamlJsonPsiWalker implements JsonLikePsiWalker {
  public static final YamlJsonPsiWalker INSTANCE = new YamlJsonPsiWalker();

  @Override
  public JsonValueAdapter createValueAdapter(PsiElement element) {
    return null;
  }

  @Override
  public JsonPropertyAdapter getParentPropertyAdapter(PsiElement element) {
    return null;
  }
}

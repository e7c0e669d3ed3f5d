// Stand-in for the Gradle DSL model's ResolvedPropertyModel: only the members this project calls.
package com.android.tools.idea.gradle.dsl.api.ext;

import com.intellij.psi.PsiElement;

public interface ResolvedPropertyModel {
  String valueAsString();

  void setValue(Object value);

  PsiElement getPsiElement();
}

// Stand-in for the Gradle DSL model's ArtifactDependencyModel: only the members this project calls.
package com.android.tools.idea.gradle.dsl.api.dependencies;

import com.android.tools.idea.gradle.dsl.api.ext.ResolvedPropertyModel;
import com.intellij.psi.PsiElement;

public interface ArtifactDependencyModel {
  ResolvedPropertyModel name();

  ResolvedPropertyModel group();

  ResolvedPropertyModel version();

  PsiElement getPsiElement();
}

// Stand-in for the host's ForwardDependenciesBuilder: the stand-in host resolves no references, so an analysis finds no usages.
package com.intellij.packageDependencies;

import com.intellij.analysis.AnalysisScope;
import com.intellij.openapi.module.impl.scopes.LibraryScope;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.util.Map;
import java.util.Set;

public class ForwardDependenciesBuilder {
  private final AnalysisScope scope;
  private final LibraryScope scopeOfInterest;

  public ForwardDependenciesBuilder(Project project, AnalysisScope scope, LibraryScope scopeOfInterest) {
    this.scope = scope;
    this.scopeOfInterest = scopeOfInterest;
  }

  public void analyze() { }

  public Map<PsiFile, Set<PsiFile>> getDependencies() {
    return Map.of();
  }
}
